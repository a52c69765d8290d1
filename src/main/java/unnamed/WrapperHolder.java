/*
 * Holds one MultiWrapper reference, fixed at construction.
 */
package unnamed;

public class WrapperHolder {
    public final MultiWrapper wrapper;

    public WrapperHolder(MultiWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
