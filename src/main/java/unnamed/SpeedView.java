/*
 * TextView that shows a speed string exactly as given, with no formatting.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class SpeedView extends TextView {
    public SpeedView(Context context) {
        super(context);
    }

    public void setSpeed(String speed) {
        setText(speed);
    }
}
