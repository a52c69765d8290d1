// Stand-in for the danmaku library's draw handler (not served as a jar): only the members this app calls.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Message 1 seeks the danmaku timeline to the position (ms) in obj.
public class DrawHandler extends Handler {
    public boolean 切购免切买免全勿;
    public long position;

    public DrawHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            position = (Long) msg.obj;
        }
    }
}
