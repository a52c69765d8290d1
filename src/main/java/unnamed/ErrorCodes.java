/*
 * Builds a fresh IOException with a fixed network-error message on each call.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodes {
    public static IOException NET_ERROR() {
        return new IOException("Network error");
    }
}
