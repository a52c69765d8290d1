/*
 * A BarHolder that wraps one arbitrary object, fixed at construction.
 */
package unnamed;

public class Wrapper implements BarHolder {
    public final Object primary;

    public Wrapper(Object primary) {
        this.primary = primary;
    }
}
