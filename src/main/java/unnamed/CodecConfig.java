/*
 * Bundles what configuring a codec takes: the codec info, a MediaFormat, a Surface and a
 * MediaCrypto. Every field stays reassignable after construction.
 */
package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

public class CodecConfig {
    public CodecInfo info;
    public MediaFormat mediaFormat;
    public Surface surface;
    public MediaCrypto crypto;

    public CodecConfig(CodecInfo info, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto) {
        this.info = info;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
        this.crypto = crypto;
    }
}
