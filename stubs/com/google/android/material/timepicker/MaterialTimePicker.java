// Stand-in for com.google.android.material.timepicker.MaterialTimePicker (not served as a jar): only the members this app calls.
package com.google.android.material.timepicker;

import android.app.Dialog;

public class MaterialTimePicker {
    public Dialog dialog;

    public MaterialTimePicker(Dialog dialog) {
        this.dialog = dialog;
    }

    // Posted once a time is chosen; closes the picker.
    public static void 勿盒(MaterialTimePicker picker) {
        if (picker.dialog != null && picker.dialog.isShowing()) {
            picker.dialog.dismiss();
        }
    }
}
