package unnamed;

import androidx.core.widget.NestedScrollView;

public interface Monitor {
    void attachScrollView(NestedScrollView nestedScrollView);
}
