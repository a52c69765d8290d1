package unnamed;

import android.app.Fragment;
import android.view.View;

import com.github.tvbox.osc.R;

public class StorageFragment extends Fragment {
    // Storage is readable now, so the permission hint goes away.
    public void onSourceReady() {
        View root = getView();
        // Either the view or the hint may be missing, and then nothing changes.
        View hint = root == null ? null : root.findViewById(R.id.sourceStoragePermission);
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
    }
}
