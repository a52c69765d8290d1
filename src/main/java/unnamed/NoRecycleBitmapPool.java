package unnamed;

import android.graphics.Bitmap;

// Hands out new bitmaps and never recycles one, for bitmaps owned by someone else.
public class NoRecycleBitmapPool implements BitmapRecycler {
    public final int kind;

    public NoRecycleBitmapPool(int kind) {
        this.kind = kind;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycle(Bitmap bitmap) {
    }
}
