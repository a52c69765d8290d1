/*
 * Copies how layer i is placed from one LayerDrawable to another: its gravity, its explicit width
 * and height, and its six insets.
 */
package unnamed;

import android.graphics.drawable.LayerDrawable;

public class LayerDrawableHelper {
    /**
     * Index i must exist in both drawables, and these setters need API 23. The layer's drawable
     * and id are not copied.
     */
    public static void copyLayerAttributes(LayerDrawable from, LayerDrawable to, int i) {
        to.setLayerGravity(i, from.getLayerGravity(i));
        to.setLayerWidth(i, from.getLayerWidth(i));
        to.setLayerHeight(i, from.getLayerHeight(i));
        to.setLayerInsetLeft(i, from.getLayerInsetLeft(i));
        to.setLayerInsetRight(i, from.getLayerInsetRight(i));
        to.setLayerInsetTop(i, from.getLayerInsetTop(i));
        to.setLayerInsetBottom(i, from.getLayerInsetBottom(i));
        to.setLayerInsetStart(i, from.getLayerInsetStart(i));
        to.setLayerInsetEnd(i, from.getLayerInsetEnd(i));
    }
}
