/*
 * Runs on the given looper. While running is true, each message 8 invalidates the view and reposts
 * itself 16 ms later, which forms a redraw loop. Nothing here sets running to true.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

// Drives the danmaku view: message 8 is a drawing tick, message 9 hides.
public class TickHandler extends Handler {
    public boolean running;
    public final View view;

    public TickHandler(Looper looper, View view) {
        super(looper);
        this.view = view;
    }

    public void hide() {
        running = false;
        // Drops queued ticks, so no redraw from the loop fires after hide.
        removeMessages(8);
        sendEmptyMessage(9);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 8 && running) {
            view.invalidate();
            sendEmptyMessageDelayed(8, 16);
        } else if (msg.what == 9) {
            view.invalidate();
        }
    }
}
