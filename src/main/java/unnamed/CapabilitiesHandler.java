/*
 * Adds nothing to CapabilitiesListener; it only narrows the type.
 */
package unnamed;

public interface CapabilitiesHandler extends CapabilitiesListener {
}
