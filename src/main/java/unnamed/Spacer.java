package unnamed;

public class Spacer {
    // Appends text with each whitespace run collapsed to one space; leading whitespace is dropped
    // when the output already ends in a space.
    public static void append(StringBuilder sb, String text, boolean lastWasSpace) {
        // For example, "a \n b" appends "a b", and a leading space is skipped when lastWasSpace is
        // true.
        boolean space = lastWasSpace;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isWhitespace does not count the no-break space, so it is checked
            // separately.
            if (Character.isWhitespace(c) || c == '\u00a0') {
                if (!space) {
                    sb.append(' ');
                    space = true;
                }
            } else {
                sb.append(c);
                space = false;
            }
        }
    }
}
