/*
 * Holds a tag's name string, fixed when the tag is made.
 */
package unnamed;

public class HtmlTag {
    public final String name;

    public HtmlTag(String name) {
        this.name = name;
    }
}
