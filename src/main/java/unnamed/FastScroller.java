/*
 * Holds a string tag fixed at construction and returned by getTag.
 */
package unnamed;

public class FastScroller {
    public final String tag;

    public FastScroller(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
