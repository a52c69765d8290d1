/*
 * Adds nothing to HtmlElement; it passes the tag, base URI and attributes straight through.
 */
package unnamed;

import java.util.HashMap;

public class FormNode extends HtmlElement {
    public FormNode(HtmlTag tag, String baseUri, HashMap<String, String> attributes) {
        super(tag, baseUri, attributes);
    }
}
