package unnamed;

import java.util.AbstractCollection;

public class CollectingVisitor {
    public final HtmlElement root;
    public final int kind;
    public final AbstractCollection out;
    public final SelectorEvaluator evaluator;

    public CollectingVisitor(HtmlElement root, int kind, AbstractCollection out, SelectorEvaluator evaluator) {
        this.root = root;
        this.kind = kind;
        this.out = out;
        this.evaluator = evaluator;
    }

    public void head(Object node, int depth) {
        switch (kind) {
            case 6:
                // Kind 6: every element under the root (the root included) that the selector matches.
                if (node instanceof HtmlElement && evaluator.matches(root, (HtmlElement) node)) {
                    out.add(node);
                }
                break;
        }
    }
}
