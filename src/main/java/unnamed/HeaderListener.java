/*
 * Runs inside ImageDecoder after the image header is read and before the pixels are decoded.
 * Target size and allocator can still be changed at this point.
 */
package unnamed;

import android.graphics.ImageDecoder;

// Scales to width x height when both are positive and applies the options.
public class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public HeaderListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Both sides must be positive, so a request of 300x0 leaves the decoder at the image's own
        // size.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
        // Null options keep the decoder's default allocator.
        if (options != null) {
            decoder.setAllocator(options.allocator);
        }
    }
}
