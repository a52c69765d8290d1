package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The setting row that shows the chosen cache time.
public class CacheTarget extends TextView {
    public int cacheTime;

    public CacheTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheTime(int days) {
        cacheTime = days;
        // Zero and negative values get fixed labels. Positive values show the count, for example 7
        // gives "7天".
        setText(days == 0 ? "禁用" : days < 0 ? "永不过期" : days + "天");
    }
}
