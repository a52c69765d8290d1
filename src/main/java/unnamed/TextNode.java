package unnamed;

// An element node.
public class TextNode extends Token {
    public TagStyle style;

    public TextNode(TagStyle style) {
        this.style = style;
    }

    // Text inside pre or textarea, at any depth, keeps its whitespace.
    public static boolean isBlock(Token node) {
        // Walks up through every parent, so a pre or textarea at any outer level counts.
        for (Token n = node; n != null; n = n.parent) {
            // Tag names are compared case-sensitively.
            if (n instanceof TextNode && (((TextNode) n).style.value.equals("pre") || ((TextNode) n).style.value.equals("textarea"))) {
                return true;
            }
        }
        return false;
    }
}
