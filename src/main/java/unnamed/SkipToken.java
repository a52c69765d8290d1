package unnamed;

// CDATA text, copied as it is.
public class SkipToken extends WordToken {
    /**
     * Adds nothing to WordToken; only the token type marks the text as CDATA.
     */
    public SkipToken(Token type, String text) {
        super(type, text);
    }
}
