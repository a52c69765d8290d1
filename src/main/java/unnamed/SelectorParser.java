/*
 * Compiles a CSS query with jsoup's QueryParser into a SelectorEvaluator.
 */
package unnamed;

import org.jsoup.select.QueryParser;

public abstract class SelectorParser {

    public static SelectorEvaluator parse(String query) {
        return new SelectorEvaluator(QueryParser.parse(query));
    }
}
