/*
 * An immutable bundle of a value with the verification mode and log mode that go with it; it runs
 * no checks itself.
 */
package unnamed;

public class Verifier {
    public final Object value;
    public final VerificationMode verificationMode;
    public final LogMode logMode;

    public Verifier(Object value, VerificationMode verificationMode, LogMode logMode) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.logMode = logMode;
    }
}
