/*
 * Notified, with no arguments, when capabilities change.
 */
package unnamed;

public interface CapabilitiesListener {
    void onCapabilitiesChanged();
}
