package unnamed;

/**
 * Checked exception that carries a message and no cause or data.
 */
public class ReadTimeoutException extends Exception {
    public ReadTimeoutException(String message) {
        super(message);
    }
}
