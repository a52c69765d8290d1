/*
 * Turns font resource entries, single font resources or content-provider font specs into a
 * Typeface. It builds Font objects, collects them into one FontFamily and wraps that family with a
 * custom fallback builder. For multi-font inputs, findClosestFont scores each font with
 * styleDistance against the requested style, and the winner's style becomes the typeface style.
 * Fonts that fail to load are skipped; if none load, or anything else throws, null is returned.
 * Two overrides reject every call by throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/** Builds typefaces through the {@link Font} and {@link FontFamily} APIs. */
public final class TypefaceCreator extends TypefaceCompatBase {

    @Override
    public final Typeface createFromFontFamilyFilesResourceEntry(
            Context context, FontFamilyEntry entry, Resources resources,
            int style) {
        try {
            // The family builder is created from the first font that loads, since
            // FontFamily.Builder needs a starting font; later fonts are added to it.
            FontFamily.Builder familyBuilder = null;
            for (FontFileEntry fontFile : entry.entries) {
                // A read failure drops only this entry, so the remaining files are still tried.
                try {
                    Font font = new Font.Builder(resources, fontFile.resourceId)
                            .setWeight(fontFile.weight)
                            .setSlant(fontFile.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.ttcIndex)
                            .setFontVariationSettings(fontFile.variationSettings)
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                }
            }
            // Null means the entry list was empty or every font failed, so no family exists to
            // build.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            // For example, a bold request over fonts of weight 400 and 700, both upright, picks
            // the 700 font, and its weight and slant become the typeface style.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findClosestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Find the font closest to the style.
     */
    public static Font findClosestFont(FontFamily family, int style) {
        // Only the BOLD and ITALIC bits count: bold asks for weight 700, otherwise 400, and italic
        // asks for the italic slant.
        FontStyle desiredStyle = new FontStyle(
                ((style & Typeface.BOLD) != 0) ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                ((style & Typeface.ITALIC) != 0) ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        // Index 0 always exists because a built family holds at least the font it started with. On
        // equal scores the earlier font is kept, since only a strictly lower score replaces it.
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(desiredStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font candidate = family.getFont(i);
            int score = styleDistance(desiredStyle, candidate.getStyle());
            if (score < bestScore) {
                bestFont = candidate;
                bestScore = score;
            }
        }
        return bestFont;
    }

    /**
     * Computes the distance between two font styles from their weights and slants.
     */
    public static int styleDistance(FontStyle desired, FontStyle actual) {
        // Each full 100 of weight difference adds 1 and integer division drops the rest, so 400
        // against 450 scores 0.
        int score = Math.abs(desired.getWeight() - actual.getWeight()) / 100;
        // A slant mismatch costs 2, as much as a 200 weight gap; desired 700 italic against 400
        // upright scores 3 + 2 = 5.
        score += (desired.getSlant() == actual.getSlant()) ? 0 : 2;
        return score;
    }

    @Override
    public final Typeface createFromResources(Context context, Resources res, int id, String path, int style) {
        try {
            Font font = new Font.Builder(res, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            // The typeface takes the style read from the font file itself; the style and path
            // arguments are not consulted.
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFonts(Context context, FontSpec[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();

        try {
            FontFamily.Builder familyBuilder = null;
            for (FontSpec spec : fonts) {
                // Try-with-resources closes each descriptor once its font is built or its read
                // fails.
                try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(spec.uri, "r", null)) {
                    // A null descriptor skips this spec without starting the family builder.
                    if (descriptor == null) {
                        continue;
                    }
                    // Unlike the resource entry path, no font variation settings are applied here.
                    Font font = new Font.Builder(descriptor)
                            .setWeight(spec.weight)
                            .setSlant(spec.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(spec.ttcIndex)
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                }
            }
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findClosestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontSpec findBestFont(int style, FontSpec[] fonts) {
        // Always throws, so callers must build typefaces through the other creation methods.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
