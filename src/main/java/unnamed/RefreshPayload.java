package unnamed;

// The body of a refresh event; a drive refresh carries nothing more than its type.
public class RefreshPayload {
    public static RefreshPayload create() {
        return new RefreshPayload();
    }
}
