/*
 * Paints the whole source through a clamped BitmapShader into a same-size ARGB_8888 bitmap. Only
 * the rounded rectangle receives pixels, so the corners stay transparent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

// Rounds the corners; the radius matches the letter tiles of AppUtils.loadImage (15 px).
public class CoverRoundTransform {
    /**
     * Corner radius in pixels, used as both the x and y radius.
     */
    public float radius = 15;

    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}
