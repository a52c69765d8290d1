package unnamed;

import android.view.View;
import android.widget.TextView;

// content is the binding of the included settings section.
public class SettingsBinding implements ViewBinding {
    public View root;
    public TextView label;
    public TextView autoPreload;
    public SettingsBinding content;

    /**
     * root is the activity's content view, as set by SettingsHost.bind.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
