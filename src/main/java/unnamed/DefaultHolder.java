/*
 * Holder subclass adding nothing; all of its behavior is inherited.
 */
package unnamed;

public class DefaultHolder extends Holder {
}
