package com.github.tvbox.osc.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import unnamed.ActivityStack;

public class BaseActivity extends Activity {
    public View contentView;
    public Consumer<Boolean> permissionGranted;
    public BiConsumer<ArrayList, Boolean> permissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity is pushed on creation and removed in onDestroy, so the stack holds the
        // ones not yet destroyed.
        ActivityStack.stack.push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // With a layout id, contentView is the inflated root, the first child of the content
        // frame.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    // Asks Android for the permissions: granted gets true when all are granted, else denied gets the
    // denied ones and whether any is denied for good (no rationale to show any more).
    public void requestPermissions(Consumer<Boolean> granted, BiConsumer<ArrayList, Boolean> denied, String... permissions) {
        permissionGranted = granted;
        permissionDenied = denied;
        // Every request uses code 1 and the fields hold one pair of callbacks, so only the latest
        // request's callbacks are answered.
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        boolean forGood = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // permissions and grantResults line up by index.
                denied.add(permissions[i]);
                forGood |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        // An interrupted request answers with no results, which counts as a denial.
        if (denied.isEmpty() && grantResults.length > 0) {
            permissionGranted.accept(true);
        } else {
            permissionDenied.accept(denied, forGood);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the stack no longer lists a page that is being torn
        // down.
        ActivityStack.stack.remove(this);
        super.onDestroy();
    }
}
