/*
 * Always draws into a new filtered ARGB_8888 bitmap, except when the sizes already match.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

// Scales the image to cover width x height and cuts off what overflows, centred.
public class CoverCropTransform {
    public Bitmap transform(Bitmap source, int width, int height) {
        // The source itself is returned here, not a copy.
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        // The larger ratio makes both sides cover the target. For example, 200x100 into 100x100
        // gives max(0.5, 1) = 1.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // In that example x shifts by (100 - 200) / 2 = -50, so 50 px are cut from each side.
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }
}
