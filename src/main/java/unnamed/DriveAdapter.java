/*
 * Feeds a ListView from a replaceable list of DriveFolderFile, one TextView per row; setData swaps
 * the list and the back flag together, then notifies the view.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.util.ArrayList;
import java.util.List;

// Rows of the drive list; with withBack the first row is the way up, shown as "..".
public class DriveAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setData; setData keeps the caller's list itself, not a
     * copy.
     */
    List<DriveFolderFile> data = new ArrayList<>();
    boolean withBack;

    public void setData(List<DriveFolderFile> data, boolean withBack) {
        this.data = data;
        this.withBack = withBack;
        notifyDataSetChanged();
    }

    public List<DriveFolderFile> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DriveFolderFile getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise it builds a new one.
        TextView tv = view instanceof TextView ? (TextView) view : new TextView(parent.getContext());
        DriveFolderFile f = data.get(i);
        tv.setPadding(24, 16, 24, 16);
        // Row 0 shows ".." only when withBack is set; folders get a trailing slash, so a folder
        // named Movies shows as "Movies/".
        tv.setText(withBack && i == 0 ? ".." : f.isFile ? f.name : f.name + "/");
        // Unselected rows are reset to transparent, because a recycled view would otherwise keep
        // the dark gray of an earlier selected row.
        tv.setBackgroundColor(f.isSelected ? Color.DKGRAY : Color.TRANSPARENT);
        return tv;
    }
}
