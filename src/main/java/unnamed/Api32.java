/*
 * Passes the capture policy to the builder's setAllowedCapturePolicy.
 */
package unnamed;

import android.media.AudioAttributes;

public class Api32 {
    public static void apply(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
