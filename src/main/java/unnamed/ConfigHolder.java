/*
 * Mutable enabled and visible flags plus a listener, all unset by default.
 */
package unnamed;

public class ConfigHolder {
    public boolean enabled;
    public boolean visible;
    public Object listener;
}
