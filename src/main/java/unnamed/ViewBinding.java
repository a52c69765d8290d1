/*
 * Anything that can return the root view it binds.
 */
package unnamed;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
