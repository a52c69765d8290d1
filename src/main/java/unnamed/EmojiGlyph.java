/*
 * Mutable holder of one int flags field, which is zero until set.
 */
package unnamed;

public class EmojiGlyph {
    public int flags;
}
