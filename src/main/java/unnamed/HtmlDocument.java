/*
 * The root element of a tree: it is tagged #root, has no attributes and adds a quirksMode flag.
 */
package unnamed;

public class HtmlDocument extends HtmlElement {
    public boolean quirksMode;

    public HtmlDocument(String baseUri) {
        super(new HtmlTag("#root"), baseUri, null);
    }
}
