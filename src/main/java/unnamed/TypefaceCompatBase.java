/*
 * Abstract base for building Typefaces from font-family entries, single resources, font lists or
 * streams, and for choosing the best font for a style. Subclasses supply every abstract factory,
 * and createTypeface forwards straight to createFromFonts with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.InputStream;

public abstract class TypefaceCompatBase {
    public abstract Typeface createFromFontFamilyFilesResourceEntry(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract Typeface createFromResources(Context context, Resources res, int id, String path, int style);

    public abstract Typeface createFromFonts(Context context, FontSpec[] fonts, int style);

    public abstract FontSpec findBestFont(int style, FontSpec[] fonts);

    public abstract Typeface createFromInputStream(Context context, InputStream is);

    public Typeface createTypeface(Context context, FontSpec[] fonts, int style) {
        return createFromFonts(context, fonts, style);
    }
}
