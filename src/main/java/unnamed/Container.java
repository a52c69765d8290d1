/*
 * Creates a PageHolder from two int arguments, first and second.
 */
package unnamed;

public interface Container {
    PageHolder createPage(int first, int second);
}
