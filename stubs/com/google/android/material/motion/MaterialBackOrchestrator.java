// Stand-in for com.google.android.material.motion.MaterialBackOrchestrator (not served as a jar): only the members this app calls.
package com.google.android.material.motion;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class MaterialBackOrchestrator {
    public final View view;
    public final OnBackInvokedCallback callback;

    public MaterialBackOrchestrator(View view, OnBackInvokedCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void startListeningForBackCallbacksWithPriorityOverlay() {
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // Registers the given callback as is, without the library's API 34 back-progress
                // animation.
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
            }
        }
    }
}
