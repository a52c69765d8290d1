/*
 * Forwards a dialog cancel to the LoadingDialog's callback when one is set.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final LoadingDialog dialog;
    public final int kind;

    public CancelListener(LoadingDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface d) {
        // The callback is read at cancel time, so one set later still runs.
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
    }
}
