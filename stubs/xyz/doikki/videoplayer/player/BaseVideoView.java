// Stand-in for xyz.doikki.videoplayer.player.BaseVideoView (not served as a jar): only the members this app calls.
// No decoder: a started video's position runs with the clock until it is paused or released; an address
// without a scheme cannot be opened and reports STATE_ERROR. Listeners hear every state change.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * Imitates the view's play state without decoding: start moves straight to playing, and pause and
 * getCurrentPosition work out the position from the clock; setUrl also releases first, which the
 * library's setUrl does not.
 */
public class BaseVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public String url;
    public Map<String, String> headers;
    public int screenScaleType;
    public int state;
    public long playedMs;
    public long startedAt;
    public final ArrayList<OnStateChangeListener> listeners = new ArrayList<>();

    public interface OnStateChangeListener {
        void onPlayStateChanged(int playState);
    }

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public void setUrl(String url, Map<String, String> headers) {
        release();
        this.url = url;
        this.headers = headers;
    }

    public void start() {
        if (url == null || state == STATE_PLAYING) {
            return;
        }
        if (Uri.parse(url).getScheme() == null) {
            setState(STATE_ERROR);
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        setState(STATE_PLAYING);
    }

    public void setState(int playState) {
        state = playState;
        for (OnStateChangeListener listener : listeners) {
            listener.onPlayStateChanged(playState);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            playedMs = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Sets STATE_IDLE without calling the listeners, unlike the library's release, which reports
     * STATE_IDLE through them.
     */
    public void release() {
        state = STATE_IDLE;
        playedMs = 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public long getCurrentPosition() {
        return state == STATE_PLAYING ? playedMs + SystemClock.elapsedRealtime() - startedAt : playedMs;
    }

    public void setScreenScaleType(int type) {
        screenScaleType = type;
        requestLayout();
    }
}
