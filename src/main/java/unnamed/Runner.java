package unnamed;

// Kind 2 runs the action of a NotificationRequest, kind 4 that of a NotificationPrompt's owner.
public class Runner implements Runnable {
    public final Dispatcher owner;
    public final int kind;

    public Runner(Dispatcher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((NotificationRequest) owner.primary).action.run();
                return;
            // Every kind other than 2 lands here, and primary must then be a NotificationPrompt.
            default:
                ((NotificationPrompt) owner.primary).owner.action.run();
        }
    }
}
