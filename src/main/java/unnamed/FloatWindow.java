/*
 * Builds and adds a floating window from a FloatConfig. show delegates to createWindow, which
 * picks a window type, attaches the layout inside a ParentFrameLayout and wires touch handling.
 * The window manager, layout params and frame are stored only when createWindow runs, so getParams
 * and getWindowManager return null before show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.ParentFrameLayout;

public class FloatWindow {
    public final Context context;
    public final FloatConfig config;
    public final TouchHandler touchUtils = new TouchHandler();
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public ParentFrameLayout frameLayout;

    public FloatWindow(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean show() {
        return createWindow();
    }

    // Adds the layout in a ParentFrameLayout: an application window over the current activity, an
    // overlay otherwise. False when the window manager refuses it. Once laid out, the window is
    // kept inside the screen (SwitchRunnable 14) and a drag on it moves it (DynamicWrapper.handleTouchEvent).
    public boolean createWindow() {
        int type;
        if (config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= 26) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // -2 is WRAP_CONTENT for both width and height; FLAG_NOT_FOCUSABLE leaves key input to the
        // window beneath, and TRANSLUCENT allows transparent pixels.
        params = new WindowManager.LayoutParams(-2, -2, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        Activity activity = ActivityHolder.current;
        if (type == WindowManager.LayoutParams.TYPE_APPLICATION && activity != null) {
            // An application window needs the current activity's window token; with no current
            // activity, the token stays unset.
            params.token = activity.getWindow().getDecorView().getWindowToken();
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        frameLayout = new ParentFrameLayout(context, config);
        // A supplied layout view takes precedence over inflating the layout id; inflating with
        // attachToRoot false lets addView attach the view exactly once.
        View view = config.getLayoutView() != null ? config.getLayoutView()
                : LayoutInflater.from(context).inflate(config.getLayoutId(), frameLayout, false);
        frameLayout.addView(view);
        try {
            windowManager.addView(frameLayout, params);
        } catch (RuntimeException e) {
            return false;
        }
        // The helper shares this window's frame and touch handler, so drag code reads the same
        // maxX and maxY that the bounds pass records.
        FloatWindowHelper helper = new FloatWindowHelper();
        helper.frameLayout = frameLayout;
        helper.touchHandler = touchUtils;
        frameLayout.touchListener = new DynamicWrapper(helper, 0);
        // Runs later on the frame's message queue, after addView has returned, not inline.
        frameLayout.post(new SwitchRunnable(this, frameLayout, 14));
        return true;
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }
}
