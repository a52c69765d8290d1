package unnamed;

public class ParserException extends Exception {
    public ParserException(String message) {
        super(message);
    }
}
