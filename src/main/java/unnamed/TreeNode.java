package unnamed;

import java.util.ArrayList;
import java.util.List;

// A node of a parsed HTML tree: an element (HtmlElement) or, with text set, a text node.
public class TreeNode {
    public TreeNode parent;
    public final ArrayList<TreeNode> nodes = new ArrayList<>();
    public String text;

    public TreeNode() {
    }

    public TreeNode(String text) {
        this.text = text;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List children() {
        return nodes;
    }

    // Moves child here from any previous parent.
    public void appendChild(TreeNode child) {
        // Without this removal the child would sit in two parents' lists at once.
        if (child.parent != null) {
            child.parent.nodes.remove(child);
        }
        child.parent = this;
        nodes.add(child);
    }
}
