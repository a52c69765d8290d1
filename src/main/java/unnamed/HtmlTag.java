package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HtmlTag {
    public static final List<String> VOID = Arrays.asList("area", "base", "br", "col", "embed", "hr", "img",
            "input", "link", "meta", "param", "source", "track", "wbr");

    public final String name;

    public HtmlTag(String name) {
        this.name = name;
    }

    public boolean isVoid() {
        return VOID.contains(name.toLowerCase(Locale.ROOT));
    }
}
