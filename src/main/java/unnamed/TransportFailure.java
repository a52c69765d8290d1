/*
 * A Failure for transport errors; it passes the message and cause to the parent unchanged.
 */
package unnamed;

public class TransportFailure extends Failure {
    public TransportFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
