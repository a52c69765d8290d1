// Stand-in for androidx.activity.ComponentActivity (not served as a jar): only the members this app calls.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
