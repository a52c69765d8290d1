package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.catvod.utils.Io;
import com.github.tvbox.osc.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.DatabaseHolder;
import unnamed.DispatchRunnable;
import unnamed.Dispatcher;
import unnamed.Globals;
import unnamed.SwitchRunnable;
import unnamed.ToastHelper;

public class BackupActivity extends BaseActivity {
    public Button backupButton;
    public Button restoreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        backupButton = new Button(this);
        backupButton.setText("WebDav备份");
        backupButton.setOnClickListener(v -> backupWebDav());
        restoreButton = new Button(this);
        restoreButton.setText("WebDav恢复");
        restoreButton.setOnClickListener(v -> restoreWebDav());
        root.addView(backupButton);
        root.addView(restoreButton);
        setContentView(root);
    }

    // Network work runs off the main thread; SwitchRunnable 3 and DispatchRunnable 1 report by toast.
    public Thread backupWebDav() {
        Globals.dialogHolder.showDialog(this, "WebDav备份中", null);
        Thread thread = new Thread(() -> {
            // Closing the database first flushes it into its single file, which is then uploaded
            // as a copy so the app can reopen the original at once.
            // Opening it first makes the file on a fresh install.
            File copy = new File(getCacheDir(), "sqlite");
            DatabaseHolder.reopenDatabase();
            DatabaseHolder.closeDatabase();
            try (InputStream in = new FileInputStream(getDatabasePath("tvbox.v1.db"))) {
                Io.write(copy, in);
            } catch (Exception e) {
                ToastHelper.show("WebDav备份出现一点问题");
                Dispatcher.dismissDialog();
                return;
            } finally {
                DatabaseHolder.reopenDatabase();
            }
            new SwitchRunnable(this, copy, 3).run();
        });
        thread.start();
        return thread;
    }

    public Thread restoreWebDav() {
        Globals.dialogHolder.showDialog(this, "WebDav恢复中", null);
        Thread thread = new Thread(new DispatchRunnable(this, 1));
        thread.start();
        return thread;
    }
}
