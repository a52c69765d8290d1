package unnamed;

/**
 * Checked exception built from a message string and nothing else.
 */
public class ReadLimitException extends Exception {
    public ReadLimitException(String message) {
        super(message);
    }
}
