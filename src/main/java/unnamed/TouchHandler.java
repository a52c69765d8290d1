/*
 * Keeps float-window drag state between touch events and clamps window positions to the screen.
 * measureBounds must run before updatePosition: maxX and maxY start at zero, which would pin the
 * window to the top-left corner. onTouch records the raw finger point on down, moves the target's
 * layout params by the finger's travel on move, and clears dragging on any other action.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.widget.ParentFrameLayout;

// Drags the float window of target with the finger, keeping its top-left corner between start and end.
public class TouchHandler {
    public float lastX;
    public float lastY;
    /**
     * True only after a move; up, cancel or any other action resets it, so a tap with no movement
     * leaves it false.
     */
    public boolean dragging;
    public int maxX;
    public int maxY;

    // The screen area a float window may be placed in, less the window's own size.
    public void measureBounds(ParentFrameLayout layout, WindowManager.LayoutParams params) {
        maxX = Math.max(0, layout.getResources().getDisplayMetrics().widthPixels - layout.getWidth());
        maxY = Math.max(0, layout.getResources().getDisplayMetrics().heightPixels - layout.getHeight());
    }

    public void updatePosition(ParentFrameLayout layout, WindowManager.LayoutParams params, WindowManager manager) {
        // Clamps into 0..maxX; for example, an x of 9999 with maxX 720 becomes 720.
        params.x = Math.max(0, Math.min(params.x, maxX));
        params.y = Math.max(0, Math.min(params.y, maxY));
        manager.updateViewLayout(layout, params);
    }

    public void onTouch(View view, View target, MotionEvent event, Point start, Point end) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) target.getLayoutParams();
                // The new x is the old x plus the finger's travel, clamped to start.x..end.x; for
                // example, down at 10, then a move to 40 from x 0, gives 30.
                params.x = (int) Math.max(start.x, Math.min(end.x, params.x + event.getRawX() - lastX));
                params.y = (int) Math.max(start.y, Math.min(end.y, params.y + event.getRawY() - lastY));
                ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(view, params);
                // Refreshed after every move so the next delta counts only new motion, not the
                // total since down.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            default:
                dragging = false;
                break;
        }
    }
}
