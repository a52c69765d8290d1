/*
 * Single callback asking the listener to dismiss.
 */
package unnamed;

public interface ControlListener {
    void dismiss();
}
