/*
 * Wraps a list of feature objects; the list is kept as passed.
 */
package unnamed;

import java.util.List;

public class LayoutInfo {
    public final List<Object> features;

    public LayoutInfo(List<Object> features) {
        this.features = features;
    }
}
