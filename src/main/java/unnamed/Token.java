package unnamed;

// A node of a parsed HTML fragment, walked in document order when collecting its text.
public abstract class Token {
    public Token parent;
    public Token next;

    /**
     * The following node in document order, or null when unset.
     */
    public Token getNext() {
        return next;
    }
}
