/*
 * Pairs an AnimatedImageDrawable with an int kind tag, both fixed at construction.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;

public class AnimatedResource {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public AnimatedResource(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
