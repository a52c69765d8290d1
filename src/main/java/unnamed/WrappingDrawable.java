/*
 * Implemented by drawables that can be given another drawable to wrap.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface WrappingDrawable {
    void setWrapped(Drawable drawable);
}
