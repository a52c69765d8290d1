/*
 * Wraps one string; toString returns it unchanged.
 */
package unnamed;

public class HeaderBlock {
    public final String text;

    public HeaderBlock(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
