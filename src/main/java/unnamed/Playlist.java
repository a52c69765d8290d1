/*
 * Supplies an AndroidX ActivityResultRegistry for launching activities for a result.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public interface Playlist {
    ActivityResultRegistry getActivityResultRegistry();
}
