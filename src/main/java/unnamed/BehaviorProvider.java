/*
 * Declares a single accessor through which implementers expose their Behavior.
 */
package unnamed;

public interface BehaviorProvider {
    Behavior getBehavior();
}
