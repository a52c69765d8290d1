package unnamed;

import java.util.ArrayList;

// Depth-first, in document order, each node before its children.
public abstract class NodeWalker {

    public static void traverse(CollectingVisitor visitor, HtmlElement root) {
        walk(visitor, root, 0);
    }

    public static void walk(CollectingVisitor visitor, Object node, int depth) {
        visitor.head(node, depth);
        if (node instanceof HtmlElement) {
            for (Object child : new ArrayList<>(((HtmlElement) node).childNodes())) {
                walk(visitor, child, depth + 1);
            }
        }
    }
}
