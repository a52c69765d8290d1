/*
 * Applies a span for a glyph over a source range and reports a boolean; also exposes a holder and
 * an update hook.
 */
package unnamed;

public interface EmojiSpanCallback {
    boolean applySpan(CharSequence source, int start, int end, EmojiGlyph glyph);

    Object getHolder();

    void postUpdate();
}
