/*
 * Hands out bitmaps by size and config and takes them back.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    Bitmap obtain(int width, int height, Bitmap.Config config);

    void recycle(Bitmap bitmap);
}
