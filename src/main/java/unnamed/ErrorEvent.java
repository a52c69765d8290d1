package unnamed;

// Kind 2: shows a drive error to the user.
public class ErrorEvent implements Runnable {
    public final int kind;
    public final String message;

    public ErrorEvent(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastHelper.show(message);
    }
}
