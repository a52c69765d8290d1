package unnamed;

import android.graphics.Point;

import com.lzf.easyfloat.widget.ParentFrameLayout;

// The float window: its frame, its drag handler and the area (start to end) it may move in.
public class FloatWindowHelper {
    public ParentFrameLayout frameLayout;
    public TouchHandler touchHandler;
    public final Point startPoint = new Point();
    public final Point endPoint = new Point();

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }
}
