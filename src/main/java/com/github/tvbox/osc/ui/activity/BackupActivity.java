package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Io;
import com.github.tvbox.osc.base.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.DatabaseHolder;
import unnamed.DispatchRunnable;
import unnamed.Dispatcher;
import unnamed.Globals;
import unnamed.SwitchRunnable;
import unnamed.ToastHelper;

public class BackupActivity extends BaseActivity {
    public Button backupButton;
    public Button restoreButton;
    // The WebDAV folder (its url ends with "/"), user name and password, stored as "webdav_sync".
    public static final String[] WEBDAV_KEYS = {"url", "username", "password"};
    public final EditText[] webDavInputs = new EditText[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // With nothing stored, "{}" gives three empty fields. A key missing from the stored object
        // also leaves its field empty.
        JsonObject sync = JsonParser.parseString(Cache.get("webdav_sync", "{}")).getAsJsonObject();
        for (int i = 0; i < 3; i++) {
            webDavInputs[i] = new EditText(this);
            webDavInputs[i].setHint(WEBDAV_KEYS[i]);
            webDavInputs[i].setText(sync.has(WEBDAV_KEYS[i]) ? sync.get(WEBDAV_KEYS[i]).getAsString() : "");
            root.addView(webDavInputs[i]);
        }
        // Only the third field, the password, is masked.
        webDavInputs[2].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        backupButton = new Button(this);
        backupButton.setText("WebDav备份");
        backupButton.setOnClickListener(v -> {
            // Saving first means the backup uses the details just typed. The same holds for
            // restore below.
            saveWebDav();
            backupWebDav();
        });
        restoreButton = new Button(this);
        restoreButton.setText("WebDav恢复");
        restoreButton.setOnClickListener(v -> {
            saveWebDav();
            restoreWebDav();
        });
        root.addView(backupButton);
        root.addView(restoreButton);
        setContentView(root);
    }

    // The typed details replace the stored ones; with no address typed the stored ones stay.
    public void saveWebDav() {
        if (webDavInputs[0].length() == 0) {
            return;
        }
        Map<String, String> sync = new LinkedHashMap<>();
        for (int i = 0; i < 3; i++) {
            // Values are stored trimmed, in url, username, password order.
            sync.put(WEBDAV_KEYS[i], webDavInputs[i].getText().toString().trim());
        }
        Cache.put("webdav_sync", sync);
    }

    // Network work runs off the main thread; SwitchRunnable 3 and DispatchRunnable 1 report by toast.
    public Thread backupWebDav() {
        // The dialog opens on the main thread before the work starts; every path in the thread
        // must dismiss it.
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
                // A failed copy ends the task here: a toast, the dialog dismissed, nothing
                // uploaded.
                ToastHelper.show("WebDav备份出现一点问题");
                Dispatcher.dismissDialog();
                return;
            } finally {
                // The database is reopened on both success and failure.
                DatabaseHolder.reopenDatabase();
            }
            // The upload runs on this same background thread, after the database is open again.
            new SwitchRunnable(this, copy, 3).run();
        });
        thread.start();
        // The thread is returned so a caller can wait for it.
        return thread;
    }

    public Thread restoreWebDav() {
        Globals.dialogHolder.showDialog(this, "WebDav恢复中", null);
        // The whole restore runs inside DispatchRunnable on a new thread.
        Thread thread = new Thread(new DispatchRunnable(this, 1));
        thread.start();
        return thread;
    }
}
