package unnamed;

import android.graphics.Point;

import com.lzf.easyfloat.widget.ParentFrameLayout;

// The drag hook of a float window: its frame, its drag handler and the area (start to end) it may move in.
public class FloatWindowHelper {
    public ParentFrameLayout frameLayout;
    public TouchHandler touchHandler;

    public Point getStartPoint() {
        // The movable area always starts at the origin.
        return new Point();
    }

    // The farthest corner SwitchRunnable 14 measured for the window.
    public Point getEndPoint() {
        return new Point(touchHandler.maxX, touchHandler.maxY);
    }
}
