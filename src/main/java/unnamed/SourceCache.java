package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.FormElement;
import org.jsoup.nodes.Node;
import org.jsoup.parser.ParseError;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;

// Holds how a fragment parse starts; jsoup's HTML parser, started the same way, builds the tree
// and its nodes are copied into the app's own.
public class SourceCache {
    public InsertionMode state;
    public final ArrayList<InsertionMode> modes = new ArrayList<>();
    public HtmlDocument document;
    public HtmlElement contextElement;
    public FormNode formElement;
    public boolean fragmentParsing;
    public HtmlLexer lexer;
    // True keeps tag names as written instead of lower case.
    public boolean settings;
    public ArrayList<HtmlElement> stack;
    public String baseUri;
    public CacheFactory errors;

    /**
     * Reads the whole input first, because the lexer needs the complete text.
     */
    public void initialise(StringReader reader, String baseUri, VariantHolder parser) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            int n;
            // read returns -1 at the end of input; a 4096-char buffer never yields 0.
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            // Wrapped unchecked so callers need not declare IOException; the object is then left
            // half reset.
            throw new UncheckedIOException(e);
        }
        this.baseUri = baseUri;
        document = new HtmlDocument(baseUri);
        lexer = new HtmlLexer(text.toString());
        stack = new ArrayList<>();
        // Clears the state of any earlier parse, so one instance can be reused.
        modes.clear();
        contextElement = null;
        formElement = null;
        // parser.second must be a CacheFactory, or this cast throws.
        errors = (CacheFactory) parser.second;
    }

    public HtmlTag tagFor(String name, boolean preserveCase) {
        // Locale.ROOT keeps lower-casing independent of the device language; under a Turkish
        // locale, "TITLE" would not become "title".
        return new HtmlTag(preserveCase ? name : name.toLowerCase(Locale.ROOT));
    }

    public void pushMode(InsertionMode mode) {
        modes.add(mode);
        state = mode;
    }

    public void resetMode() {
        HtmlElement current = current();
        // Only two modes are restored here: InTemplate inside a template element and InBody
        // everywhere else.
        state = current != null && current.tag.name.equals("template") ? InsertionMode.InTemplate : InsertionMode.InBody;
    }

    public HtmlElement current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    // With a root on the stack, jsoup gets a context element of the root's tag, under a form when
    // one was found, in a document of the same quirks mode; from that tag it picks the tokeniser
    // state and insertion mode as parseFragment does. Without one it parses a whole document.
    public void run() {
        // errors.max caps how many parse errors jsoup keeps; 0 keeps none.
        Parser parser = Parser.htmlParser().setTrackErrors(errors.max)
                .settings(settings ? ParseSettings.preserveCase : ParseSettings.htmlDefault);
        Element context = null;
        HtmlElement root = current();
        if (root != null) {
            // The throwaway Document only carries quirks mode and holds the context chain; it is
            // never copied.
            context = new Document(baseUri).quirksMode(document.quirksMode ? Document.QuirksMode.quirks : Document.QuirksMode.noQuirks);
            if (formElement != null) {
                FormElement form = new FormElement(Tag.valueOf("form"), baseUri, null);
                context.appendChild(form);
                context = form;
            }
            // jsoup picks the tokeniser state from the context tag's name, so a root "textarea"
            // reads its content as raw text.
            context = context.appendElement(root.tag.name);
        }
        // Copies go under the root element when there is one, or directly under the document.
        appendCopies(root != null ? root : document, parser.parseFragmentInput(lexer.input, context, baseUri));
        // Errors are copied only after the whole parse, in the order jsoup reports them.
        for (ParseError error : parser.getErrors()) {
            errors.add(error.getErrorMessage());
        }
    }

    // Elements become HtmlElement (a form a FormNode), text and script or style data a text node;
    // comments and doctypes are left out.
    public void appendCopies(TreeNode parent, List<Node> nodes) {
        for (Node node : nodes) {
            if (node instanceof Element) {
                Element source = (Element) node;
                // A HashMap does not keep the source's attribute order.
                HashMap<String, String> attributes = new HashMap<>();
                for (Attribute attribute : source.attributes()) {
                    attributes.put(attribute.getKey(), attribute.getValue());
                }
                HtmlTag tag = new HtmlTag(source.tagName());
                // FormElement is tested first because it is also an Element.
                HtmlElement element = source instanceof FormElement ? new FormNode(tag, baseUri, attributes) : new HtmlElement(tag, baseUri, attributes);
                parent.appendChild(element);
                // Recursion follows the depth of the tree, so very deep markup uses a deep stack.
                appendCopies(element, source.childNodes());
            } else if (node instanceof org.jsoup.nodes.TextNode) {
                // getWholeText keeps the whitespace as it was parsed.
                parent.appendChild(new TreeNode(((org.jsoup.nodes.TextNode) node).getWholeText()));
            } else if (node instanceof DataNode) {
                parent.appendChild(new TreeNode(((DataNode) node).getWholeData()));
            }
        }
    }
}
