package unnamed;

// Parses the CSS selectors the app uses: tag, *, #id, .class, [attr], [attr=value], compounds of
// these, the descendant (space) and child (>) combinators, and comma-separated groups.
public abstract class SelectorParser {

    public static SelectorEvaluator parse(String query) {
        SelectorEvaluator result = null;
        for (String group : query.split(",")) {
            SelectorEvaluator evaluator = parseGroup(group.replaceAll("\\s*>\\s*", ">").trim(), query);
            result = result == null ? evaluator : new SelectorEvaluator(SelectorEvaluator.OR, result, evaluator);
        }
        return result;
    }

    public static SelectorEvaluator parseGroup(String group, String query) {
        SelectorEvaluator current = null;
        char combinator = ' ';
        int i = 0;
        while (i < group.length()) {
            char c = group.charAt(i);
            if (c == ' ' || c == '>') {
                if (c == '>') {
                    combinator = c;
                }
                i++;
                continue;
            }
            int end = i;
            boolean inBrackets = false;
            while (end < group.length() && (inBrackets || (group.charAt(end) != ' ' && group.charAt(end) != '>'))) {
                char e = group.charAt(end);
                inBrackets = e == '[' || (inBrackets && e != ']');
                end++;
            }
            SelectorEvaluator compound = parseCompound(group.substring(i, end), query);
            current = current == null ? compound
                    : new SelectorEvaluator(combinator == '>' ? SelectorEvaluator.CHILD : SelectorEvaluator.DESCENDANT, current, compound);
            combinator = ' ';
            i = end;
        }
        if (current == null || combinator == '>') {
            throw new IllegalArgumentException("Could not parse query '" + query + "'");
        }
        return current;
    }

    public static SelectorEvaluator parseCompound(String s, String query) {
        SelectorEvaluator result = null;
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            SelectorEvaluator part;
            int end;
            if (c == '*') {
                part = new SelectorEvaluator(SelectorEvaluator.ANY, "*", null);
                end = i + 1;
            } else if (c == '[') {
                end = s.indexOf(']', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Could not parse query '" + query + "'");
                }
                String inside = s.substring(i + 1, end);
                end++;
                int eq = inside.indexOf('=');
                if (eq < 0) {
                    part = new SelectorEvaluator(SelectorEvaluator.HAS_ATTR, inside.trim().toLowerCase(), null);
                } else {
                    String value = inside.substring(eq + 1).trim();
                    if (value.length() >= 2 && (value.charAt(0) == '"' || value.charAt(0) == '\'')) {
                        value = value.substring(1, value.length() - 1);
                    }
                    part = new SelectorEvaluator(SelectorEvaluator.ATTR_EQUALS, inside.substring(0, eq).trim().toLowerCase(), value);
                }
            } else {
                int start = c == '#' || c == '.' ? i + 1 : i;
                end = start;
                while (end < s.length() && "#.[*".indexOf(s.charAt(end)) < 0) {
                    end++;
                }
                String name = s.substring(start, end);
                if (name.isEmpty() || name.indexOf(':') >= 0 || name.indexOf('(') >= 0) {
                    throw new IllegalArgumentException("Could not parse query '" + query + "': unexpected token at '" + s.substring(i) + "'");
                }
                int kind = c == '#' ? SelectorEvaluator.ID : c == '.' ? SelectorEvaluator.CLASS : SelectorEvaluator.TAG;
                part = new SelectorEvaluator(kind, name, null);
            }
            result = result == null ? part : new SelectorEvaluator(SelectorEvaluator.AND, result, part);
            i = end;
        }
        return result;
    }
}
