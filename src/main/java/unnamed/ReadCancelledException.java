package unnamed;

/**
 * Checked exception holding just a message string; no cause or extra fields.
 */
public class ReadCancelledException extends Exception {
    public ReadCancelledException(String message) {
        super(message);
    }
}
