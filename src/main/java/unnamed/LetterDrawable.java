/*
 * The constructor sets up the fill, text and border paints once. draw then paints the shape, the
 * border and the text in that order, so the text lies on top. A negative width or height in the
 * builder means draw uses the drawable's current bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

// The builder's shape filled with its color, a slightly darker border, and the text centred.
public class LetterDrawable extends ShapeDrawable {
    public final LetterDrawableBuilder builder;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterDrawable(LetterDrawableBuilder builder) {
        super(builder.shape);
        this.builder = builder;
        // The fill color goes on ShapeDrawable's own paint, which super.draw uses.
        getPaint().setColor(builder.color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int c = builder.color;
        // Scales each channel by 0.9, truncates it and keeps alpha: 0xFF808080 gives 0xFF737373,
        // since 128 * 0.9 = 115.2, truncated to 115.
        borderPaint.setColor(Color.argb(Color.alpha(c), (int) (Color.red(c) * 0.9f), (int) (Color.green(c) * 0.9f), (int) (Color.blue(c) * 0.9f)));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(builder.borderThickness);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        int thickness = builder.borderThickness;
        if (thickness > 0) {
            RectF rect = new RectF(bounds);
            // A stroke straddles its path, so insetting by half the thickness keeps the whole
            // border inside the bounds; a thickness of 4 insets 2 on each side.
            rect.inset(thickness / 2f, thickness / 2f);
            // Only a RoundRectShape gets rounded corners of radius; every other shape, an oval
            // included, gets a square-cornered border.
            if (builder.shape instanceof RoundRectShape) {
                canvas.drawRoundRect(rect, builder.radius, builder.radius, borderPaint);
            } else {
                canvas.drawRect(rect, borderPaint);
            }
        }
        // A negative builder size falls back to the current bounds, so the text still centres when
        // no size is fixed.
        int w = builder.width < 0 ? bounds.width() : builder.width;
        int h = builder.height < 0 ? bounds.height() : builder.height;
        // A negative fontSize means half the shorter side: w 100 and h 60 give 30.
        textPaint.setTextSize(builder.fontSize < 0 ? Math.min(w, h) / 2f : builder.fontSize);
        canvas.save();
        // Translating to the bounds' corner puts the centre at w/2, h/2 in local coordinates;
        // restore undoes the shift.
        canvas.translate(bounds.left, bounds.top);
        // Ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline down to centre the glyphs: ascent -20 and descent 6 give h/2 + 7.
        canvas.drawText(builder.text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns the builder's width as is, so a negative width reports no intrinsic size;
        // getIntrinsicHeight works the same way.
        return builder.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return builder.height;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach only the text; the fill and border paints keep their
        // own.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        textPaint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
