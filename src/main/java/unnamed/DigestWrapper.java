/*
 * Holds a MessageDigest in a final field set once by the constructor.
 */
package unnamed;

import java.security.MessageDigest;

public class DigestWrapper {
    public final MessageDigest digest;

    public DigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }
}
