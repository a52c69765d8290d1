/*
 * Holds a lock object and an optional capabilities listener.
 */
package unnamed;

public class BaseSession {
    public final Object lock = new Object();
    public CapabilitiesListener capabilitiesListener;
}
