/*
 * Holds three untyped slots: handler, primary and secondary. The two-argument constructor fills
 * only the last two and leaves handler null.
 */
package unnamed;

public class HandlerHolder {
    public Object handler;
    public Object primary;
    public Object secondary;

    public HandlerHolder() {
    }

    public HandlerHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
