/*
 * Three verification modes, STRICT, LOG and QUIET, declared with no behaviour of their own.
 */
package unnamed;

public enum VerificationMode {
    STRICT, LOG, QUIET
}
