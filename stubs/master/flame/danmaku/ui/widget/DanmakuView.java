// Stand-in for master.flame.danmaku.ui.widget.DanmakuView (not served as a jar): only the members this app calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import unnamed.TickHandler;

public class DanmakuView extends View {
    public TickHandler handler;
    public DrawHandler 免免;
    public boolean mDanmakuVisible = true;
    public boolean mClearFlag;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Prepares the view: creates its handlers on the main looper; the draw handler is ready at once.
    public void 宝勿完完全免购切购() {
        if (handler == null) {
            handler = new TickHandler(Looper.getMainLooper(), this);
        }
        if (免免 == null) {
            免免 = new DrawHandler(Looper.getMainLooper());
            免免.切购免切买免全勿 = true;
        }
    }
}
