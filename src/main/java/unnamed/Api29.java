/*
 * Sets on the builder whether the haptic channels are muted.
 */
package unnamed;

import android.media.AudioAttributes;

public class Api29 {
    public static void apply(AudioAttributes.Builder builder, boolean hapticMuted) {
        builder.setHapticChannelsMuted(hapticMuted);
    }
}
