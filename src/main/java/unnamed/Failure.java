/*
 * An IOException built with both a message and a cause.
 */
package unnamed;

import java.io.IOException;

public class Failure extends IOException {
    public Failure(String message, Throwable cause) {
        super(message, cause);
    }
}
