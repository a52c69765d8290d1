/*
 * Combines the fullscreen, hidden-navigation and sticky-immersive flags into one system UI mask.
 */
package unnamed;

import android.view.View;

public class WindowFlags {
    public static final int FLAG_HIDE_BAR = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
}
