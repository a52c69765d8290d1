package unnamed;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;

import kotlin.Lazy;
import kotlin.LazyKt;

public class LetterDrawableBuilder {
    public static final Lazy DEFAULT_FONT = LazyKt.lazy(() -> Typeface.create("sans-serif-light", Typeface.NORMAL));
    // No inner cut-out: the rounded shape is filled whole.
    public static final RectF INNER_RECT = null;

    public String text;
    public int color;
    public int borderThickness;
    public int textColor;
    public int width;
    public int height;
    public RectShape shape;
    public Typeface font;
    public int fontSize;
    public float radius;
}
