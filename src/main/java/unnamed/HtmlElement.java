/*
 * An element node with a tag, a base URI and an attribute map. It can find its owning document,
 * hand out a snapshot of its children and append a list of nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HtmlElement extends TreeNode {
    public final HtmlTag tag;
    public final String baseUri;
    public final HashMap<String, String> attributes;

    public HtmlElement(HtmlTag tag, String baseUri, HashMap<String, String> attributes) {
        this.tag = tag;
        this.baseUri = baseUri;
        // A null map is replaced by a fresh empty one, so attributes is never null.
        this.attributes = attributes != null ? attributes : new HashMap<>();
    }

    /**
     * Follows parent links up to the root and returns that root only if it is an HtmlDocument, so
     * a detached subtree gives null.
     */
    public HtmlDocument ownerDocument() {
        TreeNode node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node instanceof HtmlDocument ? (HtmlDocument) node : null;
    }

    public List childNodes() {
        // Returns a read-only snapshot; later changes to nodes do not show up in it.
        return Collections.unmodifiableList(new ArrayList<>(nodes));
    }

    public void appendAll(List children) {
        // Loops over a copy, so changes that appendChild makes to the passed list cannot break the
        // iteration.
        for (Object child : new ArrayList(children)) {
            appendChild((TreeNode) child);
        }
    }
}
