/*
 * sendOn posts the message to a Handler's thread as SwitchRunnable kind 12, and markProcessed
 * records the outcome.
 */
package unnamed;

import android.os.Handler;

public class QueuedMessage {
    public final MessageTarget target;
    public final int type;
    public final Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public QueuedMessage(MessageTarget target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public void sendOn(Handler handler) {
        handler.post(new SwitchRunnable(null, this, 12));
    }

    public synchronized void markProcessed(boolean delivered) {
        // The flag is OR-ed, so once true it stays true; notifyAll wakes threads waiting on this
        // object.
        isDelivered |= delivered;
        isProcessed = true;
        notifyAll();
    }
}
