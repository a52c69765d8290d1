/*
 * A Drawable that forwards drawing, bounds, level, alpha and color filter to a replaceable inner
 * drawable, and does nothing for each of these while that drawable is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableWrapperImpl extends Drawable implements WrappingDrawable {
    public Drawable wrapped;

    public DrawableWrapperImpl(Drawable drawable) {
        setWrapped(drawable);
    }

    @Override
    public void setWrapped(Drawable drawable) {
        wrapped = drawable;
        if (drawable != null) {
            // A newly set inner drawable takes this wrapper's current bounds at once, because
            // onBoundsChange fires only on later bound changes.
            drawable.setBounds(getBounds());
        }
        // Requests a redraw so the swapped drawable shows.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (wrapped != null) {
            wrapped.setBounds(bounds);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Reports a change only when an inner drawable exists and its own setLevel says it
        // changed.
        return wrapped != null && wrapped.setLevel(level);
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        if (wrapped != null) {
            wrapped.setColorFilter(filter);
        }
    }

    @Override
    public int getOpacity() {
        // With no inner drawable this reports TRANSPARENT, which matches draw doing nothing.
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
