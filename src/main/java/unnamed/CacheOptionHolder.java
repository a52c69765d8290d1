package unnamed;

import android.view.View;
import android.widget.TextView;

public class CacheOptionHolder {
    public Object view1;
    public View view2;
    public TextView view3;

    public CacheOptionHolder(Object view1, View view2, TextView view3) {
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }
}
