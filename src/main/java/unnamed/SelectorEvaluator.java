package unnamed;

import org.jsoup.select.Evaluator;

// A parsed CSS selector; jsoup's evaluator tests the elements.
public class SelectorEvaluator {
    public final Evaluator evaluator;

    public SelectorEvaluator(Evaluator evaluator) {
        this.evaluator = evaluator;
    }
}
