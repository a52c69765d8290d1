package unnamed;

import android.os.Handler;

public class Connection {
    public final Handler handler;
    public final SelectionSource source;
    public TrackSelection track;
    public Exception error;

    public Connection(Handler handler, SelectionSource source) {
        this.handler = handler;
        this.source = source;
    }

    // Message 2 carries the reason in arg1 and the error as obj.
    public void fail(Exception error, int reason) {
        // Kept on the connection as well as sent in the message.
        this.error = error;
        // arg2 is always 0.
        handler.obtainMessage(2, reason, 0, error).sendToTarget();
    }
}
