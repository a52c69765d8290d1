/*
 * Posts each audio decoder release to a listener's handler through SwitchRunnable kind 2.
 */
package unnamed;

import android.os.Handler;

public class AudioEventDispatcher {
    public final Handler handler;
    public final Object listener;

    public AudioEventDispatcher(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void decoderReleased(String decoderName) {
        // Without a handler the event is dropped.
        if (handler != null) {
            handler.post(new SwitchRunnable(this, decoderName, 2));
        }
    }
}
