/*
 * Creates a CryptoInfo.Pattern of zero encrypted and zero skipped blocks.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoFactory {
    public static MediaCodec.CryptoInfo.Pattern create() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
