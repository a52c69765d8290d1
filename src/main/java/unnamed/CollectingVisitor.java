package unnamed;

import java.util.AbstractCollection;
import java.util.IdentityHashMap;

import org.jsoup.nodes.Element;

public class CollectingVisitor {
    public final HtmlElement root;
    public final int kind;
    public final AbstractCollection out;
    public final SelectorEvaluator evaluator;
    // jsoup copies of the elements under root; the selector is tested on them in their place.
    public final IdentityHashMap<HtmlElement, Element> copies = new IdentityHashMap<>();

    public CollectingVisitor(HtmlElement root, int kind, AbstractCollection out, SelectorEvaluator evaluator) {
        this.root = root;
        this.kind = kind;
        this.out = out;
        this.evaluator = evaluator;
        // Copies are made once, here. Elements added under root later have no copy.
        copy(root);
    }

    public Element copy(HtmlElement element) {
        Element copy = new Element(element.tag.name);
        element.attributes.forEach(copy::attr);
        copies.put(element, copy);
        for (TreeNode child : element.nodes) {
            // Every child that is not an element becomes a jsoup text node with its text.
            copy.appendChild(child instanceof HtmlElement ? copy((HtmlElement) child) : new org.jsoup.nodes.TextNode(child.text));
        }
        return copy;
    }

    public void head(Object node, int depth) {
        // Kinds other than 6 collect nothing.
        switch (kind) {
            case 6:
                // Kind 6: every element under the root (the root included) that the selector matches.
                if (node instanceof HtmlElement && evaluator.evaluator.matches(copies.get(root), copies.get(node))) {
                    out.add(node);
                }
                break;
        }
    }
}
