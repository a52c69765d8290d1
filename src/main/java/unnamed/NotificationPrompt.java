package unnamed;

public class NotificationPrompt {
    public final NotificationRequest owner;

    public NotificationPrompt(NotificationRequest owner) {
        this.owner = owner;
    }
}
