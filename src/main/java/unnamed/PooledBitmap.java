/*
 * Pairs a Bitmap with the BitmapRecycler that takes it back. recycle hands this bitmap to that
 * recycler, and obtain builds a pair only for a non-null bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class PooledBitmap {
    public final Bitmap bitmap;
    public final BitmapRecycler pool;

    public PooledBitmap(Bitmap bitmap, BitmapRecycler pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    // A null bitmap gives null.
    public static PooledBitmap obtain(BitmapRecycler pool, Bitmap bitmap) {
        return bitmap == null ? null : new PooledBitmap(bitmap, pool);
    }

    public void recycle() {
        pool.recycle(bitmap);
    }
}
