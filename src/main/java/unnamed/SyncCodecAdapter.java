/*
 * CodecAdapter over one MediaCodec; release frees the codec, which can't be used afterwards.
 */
package unnamed;

import android.media.MediaCodec;

public class SyncCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SyncCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void release() {
        codec.release();
    }
}
