/*
 * Groups a target object with a days row view and its label TextView. All three fields stay
 * reassignable.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class CacheOptionHolder {
    public Object target;
    public View daysRow;
    public TextView daysLabel;

    public CacheOptionHolder(Object target, View daysRow, TextView daysLabel) {
        this.target = target;
        this.daysRow = daysRow;
        this.daysLabel = daysLabel;
    }
}
