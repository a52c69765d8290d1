package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

// Builds the tree from the lexer's tags and text. A simplified HTML tree builder: implied p, li,
// option, dt, dd and table-cell ends, void elements, and a html/head/body skeleton for documents.
public class SourceCache {
    public static final List<String> CLOSES_P = Arrays.asList("address", "article", "aside", "blockquote", "div",
            "dl", "fieldset", "footer", "form", "h1", "h2", "h3", "h4", "h5", "h6", "header", "hr", "li", "main",
            "nav", "ol", "p", "pre", "section", "table", "ul");
    public static final List<String> CLOSES_SELF = Arrays.asList("li", "option", "dt", "dd", "tr", "td", "th");
    public static final List<String> HEAD_TAGS = Arrays.asList("base", "link", "meta", "script", "style", "title");

    public InsertionMode state;
    public final ArrayList<InsertionMode> modes = new ArrayList<>();
    public HtmlDocument document;
    public HtmlElement contextElement;
    public HtmlElement head;
    public FormNode formElement;
    public boolean fragmentParsing;
    public HtmlLexer lexer;
    // True keeps tag names as written instead of lower case.
    public boolean settings;
    public ArrayList<HtmlElement> stack;
    public String baseUri;
    public CacheFactory errors;

    public void initialise(StringReader reader, String baseUri, VariantHolder parser) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            int n;
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.baseUri = baseUri;
        document = new HtmlDocument(baseUri);
        lexer = new HtmlLexer(text.toString());
        stack = new ArrayList<>();
        modes.clear();
        head = null;
        contextElement = null;
        formElement = null;
        errors = (CacheFactory) parser.second;
    }

    public HtmlTag tagFor(String name, boolean preserveCase) {
        return new HtmlTag(preserveCase ? name : name.toLowerCase(Locale.ROOT));
    }

    public void pushMode(InsertionMode mode) {
        modes.add(mode);
        state = mode;
    }

    public void resetMode() {
        HtmlElement current = current();
        state = current != null && current.tag.name.equals("template") ? InsertionMode.InTemplate : InsertionMode.InBody;
    }

    public void run() {
        lexer.run(this);
    }

    public HtmlElement current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    // Where the next node goes. A document (no context) first gets html with head and body.
    private TreeNode target() {
        if (stack.isEmpty() && contextElement == null && head == null) {
            HtmlElement html = new HtmlElement(tagFor("html", false), baseUri, null);
            document.appendChild(html);
            head = new HtmlElement(tagFor("head", false), baseUri, null);
            html.appendChild(head);
            HtmlElement body = new HtmlElement(tagFor("body", false), baseUri, null);
            html.appendChild(body);
            stack.add(html);
            stack.add(body);
            state = InsertionMode.InBody;
        }
        return stack.isEmpty() ? document : current();
    }

    private int find(String name) {
        int bottom = contextElement != null ? 1 : 0;
        for (int i = stack.size() - 1; i >= bottom; i--) {
            if (stack.get(i).tag.name.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private void popTo(int index) {
        while (stack.size() > index) {
            stack.remove(stack.size() - 1);
        }
    }

    public void startTag(String name, HashMap<String, String> attributes, boolean selfClosing) {
        HtmlTag tag = tagFor(name, settings);
        String n = tag.name.toLowerCase(Locale.ROOT);
        target();
        if (head != null) {
            if (n.equals("html") || n.equals("body")) {
                return;
            }
            if (n.equals("head")) {
                if (current() != head && head.nodes.isEmpty()) {
                    stack.add(head);
                }
                return;
            }
            if (current() == head && !HEAD_TAGS.contains(n)) {
                popTo(stack.size() - 1);
            } else if (HEAD_TAGS.contains(n) && stack.size() == 2 && current().nodes.isEmpty()) {
                // Before any body content, head tags go into head.
                stack.add(head);
            }
        }
        if (CLOSES_P.contains(n) && find("p") >= 0) {
            popTo(find("p"));
        }
        HtmlElement current = current();
        if (CLOSES_SELF.contains(n) && current != null && current != contextElement && current.tag.name.equalsIgnoreCase(n)
                && find(n) >= 0) {
            popTo(stack.size() - 1);
        }
        HtmlElement element = n.equals("form") ? new FormNode(tag, baseUri, attributes) : new HtmlElement(tag, baseUri, attributes);
        target().appendChild(element);
        if (element instanceof FormNode && formElement == null) {
            formElement = (FormNode) element;
        }
        if (selfClosing || tag.isVoid()) {
            return;
        }
        stack.add(element);
        TokenState raw = null;
        switch (n) {
            case "script": raw = TokenState.ScriptData; break;
            case "style": case "xmp": case "iframe": case "noembed": case "noframes": raw = TokenState.Rawtext; break;
            case "textarea": case "title": raw = TokenState.Rcdata; break;
            case "plaintext": raw = TokenState.PLAINTEXT; break;
            default: break;
        }
        if (raw != null) {
            lexer.transition(raw);
            lexer.rawEnd = n;
        }
    }

    public void endTag(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (head != null && (n.equals("html") || n.equals("body"))) {
            return;
        }
        int index = find(n);
        if (index < 0) {
            if (errors.size() < errors.max) {
                errors.add("Unexpected end tag " + name);
            }
            return;
        }
        popTo(index);
    }

    // Adjacent text joins into one node.
    public void text(String text) {
        TreeNode parent = target();
        if (head != null && current() == head && !text.trim().isEmpty()) {
            popTo(stack.size() - 1);
            parent = current();
        }
        TreeNode last = parent.nodes.isEmpty() ? null : parent.nodes.get(parent.nodes.size() - 1);
        if (last != null && last.text != null) {
            last.text += text;
        } else {
            parent.appendChild(new TreeNode(text));
        }
    }
}
