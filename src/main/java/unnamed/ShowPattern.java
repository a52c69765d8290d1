/*
 * Enumerates exactly two patterns: ALL_TIME and CURRENT_ACTIVITY.
 */
package unnamed;

public enum ShowPattern {
    ALL_TIME, CURRENT_ACTIVITY
}
