/*
 * Unchecked exception that carries only a message.
 */
package unnamed;

public class StrictModeViolation extends RuntimeException {
    public StrictModeViolation(String message) {
        super(message);
    }
}
