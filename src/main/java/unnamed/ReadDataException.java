package unnamed;

/**
 * A checked exception with a message only and no further state.
 */
public class ReadDataException extends Exception {
    public ReadDataException(String message) {
        super(message);
    }
}
