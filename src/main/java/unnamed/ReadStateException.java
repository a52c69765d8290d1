package unnamed;

/**
 * A checked exception whose only content is its message text.
 */
public class ReadStateException extends Exception {
    public ReadStateException(String message) {
        super(message);
    }
}
