// Stand-in for org.fourthline.cling.model.meta.Device (not served as a jar): only the members this app calls.
package org.fourthline.cling.model.meta;

/**
 * Unlike cling's, concrete and non-generic.
 */
public class Device {
}
