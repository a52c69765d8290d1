package unnamed;

/**
 * A checked exception that carries only a message and no cause.
 */
public class ReadAbortException extends Exception {
    public ReadAbortException(String message) {
        super(message);
    }
}
