/*
 * Receives a string value to select, or a string value to remove.
 */
package unnamed;

public interface ItemSelectListener {
    void select(String value);

    void remove(String value);
}
