package unnamed;

// A text node; type is the element holding it.
public class WordToken extends Token {
    public Token type;
    public String text;

    public WordToken(Token type, String text) {
        this.type = type;
        // The holding element is also the parent, so upward walks pass through it.
        this.parent = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * False for an empty builder.
     */
    public static boolean endsWithSpace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }
}
