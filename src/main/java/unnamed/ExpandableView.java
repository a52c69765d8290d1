/*
 * Declares paired operations to expand and to collapse a view.
 */
package unnamed;

public interface ExpandableView {
    void expandView();

    void collapseView();
}
