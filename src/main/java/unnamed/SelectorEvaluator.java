package unnamed;

// One node of a parsed CSS selector; kind says which test it makes.
public class SelectorEvaluator {
    public static final int ANY = 0;
    public static final int TAG = 1;
    public static final int ID = 2;
    public static final int CLASS = 3;
    public static final int HAS_ATTR = 4;
    public static final int ATTR_EQUALS = 5;
    public static final int AND = 6;
    public static final int OR = 7;
    public static final int DESCENDANT = 8;
    public static final int CHILD = 9;

    public final int kind;
    public final String key;
    public final String value;
    public final SelectorEvaluator left;
    public final SelectorEvaluator right;

    public SelectorEvaluator(int kind, String key, String value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
        this.left = null;
        this.right = null;
    }

    // For DESCENDANT and CHILD, left tests the ancestor or parent and right the element itself.
    public SelectorEvaluator(int kind, SelectorEvaluator left, SelectorEvaluator right) {
        this.kind = kind;
        this.key = null;
        this.value = null;
        this.left = left;
        this.right = right;
    }

    public static HtmlElement parentOf(HtmlElement element) {
        return element.parent instanceof HtmlElement ? (HtmlElement) element.parent : null;
    }

    // A missing attribute reads as "".
    public static String attr(HtmlElement element, String name) {
        String value = element.attributes.get(name);
        return value == null ? "" : value;
    }

    public boolean matches(HtmlElement root, HtmlElement element) {
        switch (kind) {
            case ANY:
                return true;
            case TAG:
                return element.tag.name.equalsIgnoreCase(key);
            case ID:
                return key.equals(attr(element, "id"));
            case CLASS:
                for (String name : attr(element, "class").trim().split("\\s+")) {
                    if (name.equalsIgnoreCase(key)) {
                        return true;
                    }
                }
                return false;
            case HAS_ATTR:
                return element.attributes.containsKey(key);
            case ATTR_EQUALS:
                return element.attributes.containsKey(key) && value.equalsIgnoreCase(attr(element, key).trim());
            case AND:
                return left.matches(root, element) && right.matches(root, element);
            case OR:
                return left.matches(root, element) || right.matches(root, element);
            case DESCENDANT:
                if (element == root || !right.matches(root, element)) {
                    return false;
                }
                // The search for the ancestor goes up to root and no further.
                for (HtmlElement parent = parentOf(element); parent != null; parent = parentOf(parent)) {
                    if (left.matches(root, parent)) {
                        return true;
                    }
                    if (parent == root) {
                        break;
                    }
                }
                return false;
            default:
                HtmlElement parent = element == root ? null : parentOf(element);
                return parent != null && right.matches(root, element) && left.matches(root, parent);
        }
    }
}
