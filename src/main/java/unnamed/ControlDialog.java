/*
 * Plain Dialog subclass built on a context, adding nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ControlDialog extends Dialog {
    public ControlDialog(Context context) {
        super(context);
    }
}
