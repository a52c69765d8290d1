/*
 * An enum with three constants; their ordinals are 0, 1 and 2 in the order declared.
 */
package unnamed;

public enum InsertionMode {
    Initial, InBody, InTemplate
}
