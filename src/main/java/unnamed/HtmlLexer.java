package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;

// Splits HTML into start tags, end tags and text for SourceCache. Comments and doctypes are dropped.
public class HtmlLexer {
    public final String input;
    public int pos;
    public TokenState state = TokenState.Data;
    // The end tag that closes raw text; null lets raw text run to the end.
    public String rawEnd;

    public HtmlLexer(String input) {
        this.input = input;
    }

    public void transition(TokenState state) {
        this.state = state;
    }

    public void run(SourceCache builder) {
        int len = input.length();
        while (pos < len) {
            if (state == TokenState.Data) {
                int lt = input.indexOf('<', pos);
                if (lt < 0) {
                    lt = len;
                }
                if (lt > pos) {
                    builder.text(decode(input.substring(pos, lt)));
                }
                pos = lt;
                if (pos < len) {
                    tag(builder);
                }
            } else if (state == TokenState.PLAINTEXT) {
                builder.text(input.substring(pos));
                pos = len;
            } else {
                int end = pos;
                while (end < len && (rawEnd == null || !input.regionMatches(true, end, "</" + rawEnd, 0, rawEnd.length() + 2))) {
                    end++;
                }
                if (end > pos) {
                    String raw = input.substring(pos, end);
                    builder.text(state == TokenState.Rcdata ? decode(raw) : raw);
                }
                pos = end;
                state = TokenState.Data;
            }
        }
    }

    private void tag(SourceCache builder) {
        int len = input.length();
        if (input.startsWith("<!--", pos)) {
            int end = input.indexOf("-->", pos + 4);
            pos = end < 0 ? len : end + 3;
            return;
        }
        boolean closing = input.startsWith("</", pos);
        int i = pos + (closing ? 2 : 1);
        if (i < len && (input.charAt(i) == '!' || input.charAt(i) == '?')) {
            int end = input.indexOf('>', i);
            pos = end < 0 ? len : end + 1;
            return;
        }
        if (i >= len || !Character.isLetter(input.charAt(i))) {
            builder.text("<");
            pos++;
            return;
        }
        int start = i;
        while (i < len && !Character.isWhitespace(input.charAt(i)) && input.charAt(i) != '/' && input.charAt(i) != '>') {
            i++;
        }
        String name = input.substring(start, i);
        LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        boolean selfClosing = false;
        while (i < len && input.charAt(i) != '>') {
            char c = input.charAt(i);
            if (Character.isWhitespace(c) || c == '/') {
                selfClosing = c == '/';
                i++;
                continue;
            }
            selfClosing = false;
            int a = i;
            while (i < len && !Character.isWhitespace(input.charAt(i)) && "/>=".indexOf(input.charAt(i)) < 0) {
                i++;
            }
            String key = input.substring(a, i);
            String value = "";
            if (i < len && input.charAt(i) == '=') {
                i++;
                if (i < len && (input.charAt(i) == '"' || input.charAt(i) == '\'')) {
                    int end = input.indexOf(input.charAt(i), i + 1);
                    if (end < 0) {
                        end = len;
                    }
                    value = input.substring(i + 1, end);
                    i = Math.min(len, end + 1);
                } else {
                    int v = i;
                    while (i < len && !Character.isWhitespace(input.charAt(i)) && input.charAt(i) != '>') {
                        i++;
                    }
                    value = input.substring(v, i);
                }
            }
            if (!key.isEmpty()) {
                attributes.putIfAbsent(key.toLowerCase(Locale.ROOT), decode(value));
            }
        }
        pos = Math.min(len, i + 1);
        if (closing) {
            builder.endTag(name);
        } else {
            builder.startTag(name, attributes, selfClosing);
        }
    }

    // Decodes the common named entities and numeric references; others stay as written.
    public static String decode(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            int semi = s.charAt(i) == '&' ? s.indexOf(';', i) : -1;
            if (semi > i + 1 && semi - i < 10) {
                String name = s.substring(i + 1, semi);
                String value = null;
                switch (name) {
                    case "amp": value = "&"; break;
                    case "lt": value = "<"; break;
                    case "gt": value = ">"; break;
                    case "quot": value = "\""; break;
                    case "apos": value = "'"; break;
                    case "nbsp": value = "\u00a0"; break;
                    default:
                        try {
                            if (name.startsWith("#x") || name.startsWith("#X")) {
                                value = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
                            } else if (name.startsWith("#")) {
                                value = new String(Character.toChars(Integer.parseInt(name.substring(1))));
                            }
                        } catch (IllegalArgumentException e) {
                            value = null;
                        }
                }
                if (value != null) {
                    out.append(value);
                    i = semi + 1;
                    continue;
                }
            }
            out.append(s.charAt(i));
            i++;
        }
        return out.toString();
    }
}
