/*
 * Wraps one EmojiGlyph in a final field set by the constructor.
 */
package unnamed;

public class EmojiGlyphSpan {
    public final EmojiGlyph glyph;

    public EmojiGlyphSpan(EmojiGlyph glyph) {
        this.glyph = glyph;
    }
}
