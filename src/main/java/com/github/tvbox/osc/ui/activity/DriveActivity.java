/*
 * The root listing is rebuilt from DriveManager each time showRoot runs. Inside a drive,
 * refreshList lists the current folder on that drive's worker thread and posts the result back to
 * the main handler, which drops it if the drive changed meanwhile. Clicks and selection go through
 * one ContentInfoCompat. The add dialog hands JSON to SwitchRunnable; handleSave stores a drive
 * from such JSON, or parks it in pendingDrive until onStorageGranted when a local drive lacks
 * storage permission. Bus events relist the root or open a named drive.
 */
package com.github.tvbox.osc.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.DriveData;
import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusEvent;
import unnamed.ContentInfoCompat;
import unnamed.DispatchRunnable;
import unnamed.Dispatcher;
import unnamed.DriveActivityCallback;
import unnamed.DriveAdapter;
import unnamed.DriveBinding;
import unnamed.DriveHandler;
import unnamed.DriveManager;
import unnamed.DriveRef;
import unnamed.DriveSelectTask;
import unnamed.DriveType;
import unnamed.DynamicWrapper;
import unnamed.ErrorEvent;
import unnamed.EventBusHolder;
import unnamed.PermissionUtils;
import unnamed.StorageHost;
import unnamed.SwitchRunnable;

// The drive browser. The root lists the stored drives; in local (delete) mode a click removes one.
// A drive is added from JSON: {"name", "type": "local"|"webdav"|"alist", "url", "username", "password"};
// a local drive's name is its base directory.
public class DriveActivity extends BaseActivity implements StorageHost {
    public static final int REQUEST_DRIVE = 1101;
    /**
     * This always holds a DriveBinding and is cast at each use.
     */
    public Object binding;
    /**
     * Null while the root listing shows; showRoot shuts its worker down and clears it.
     */
    public DriveHandler driveHandler;
    /**
     * Holds only the stored drives; refreshList shows files without replacing it, so the title
     * dialog still lists drives from inside one.
     */
    public List<DriveFolderFile> folderList = new ArrayList<>();
    /**
     * Every post in this class goes through this handler, so clearPending can drop them all
     * together.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isLocalMode;
    public DriveAdapter listAdapter;
    // A local drive waiting for the storage permission.
    public String pendingDrive;
    /**
     * -1 means nothing is selected; show resets it for each new listing.
     */
    int selected = -1;
    ContentInfoCompat callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        DriveBinding drive = new DriveBinding(contentView);
        binding = drive;
        ListView listView = drive.listView;
        TextView title = drive.titleView;
        listAdapter = new DriveAdapter();
        listView.setAdapter(listAdapter);
        callback = new ContentInfoCompat(this, 13);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            callback.onItemClick(position, view);
            // The click hides the list until the next listing; a file lists nothing, so its folder comes back.
            if (listAdapter.getItem(position).isFile) {
                listView.setVisibility(View.VISIBLE);
            }
        });
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The old index is deselected only while it still fits the current list.
                if (selected >= 0 && selected < listAdapter.getCount()) {
                    callback.deselectItem(selected, view);
                }
                callback.selectItem(position, view);
                // Remembered so that the next selection can deselect it.
                selected = position;
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnAdd).setOnClickListener(v -> {
            EditText input = new EditText(this);
            // The hint shows the expected JSON fields.
            input.setHint("{\"name\":\"\",\"type\":\"webdav\",\"url\":\"\",\"username\":\"\",\"password\":\"\"}");
            new AlertDialog.Builder(this).setView(input).setPositiveButton("保存", (d, w) -> addDrive(input.getText().toString())).show();
        });
        // Inside a drive the title switches to another stored drive; a long press lists the folder again.
        title.setOnClickListener(v -> {
            if (driveHandler == null) {
                return;
            }
            String[] names = new String[folderList.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = folderList.get(i).name;
            }
            // The pick is passed on by drive name.
            new AlertDialog.Builder(this).setItems(names, (d, w) -> new DynamicWrapper(this, 0).onDriveSelected(names[w])).show();
        });
        title.setOnLongClickListener(v -> {
            if (driveHandler != null) {
                new DynamicWrapper(this, 0).postDriveEvent(true);
            }
            return true;
        });
        findViewById(R.id.btnDelete).setOnClickListener(v -> {
            // Toggling leaves any open drive, since showRoot shuts it down.
            isLocalMode = !isLocalMode;
            showRoot();
        });
        // Unregistered again in onDestroy.
        EventBusHolder.getDefault().register(this);
        showRoot();
    }

    @Override
    protected void onDestroy() {
        EventBusHolder.getDefault().unregister(this);
        // Drops posted work so that no listing or error lands on a destroyed screen.
        clearPending();
        super.onDestroy();
    }

    // Event 10: a stored drive was removed.
    public void onEvent(BusEvent event) {
        if (event.type == 10) {
            // Posting runs showRoot on the main thread, whatever thread delivers the event.
            handler.post(this::showRoot);
        }
    }

    /**
     * Opens the first stored drive whose name matches, and does nothing when none matches. Delete
     * mode is left first so the click opens the drive instead of removing it, and the root is
     * relisted so that index i points at that drive. The click passes no view.
     */
    public void onEvent(DriveSelectTask task) {
        for (int i = 0; i < folderList.size(); i++) {
            if (folderList.get(i).name.equals(task.drive)) {
                isLocalMode = false;
                showRoot();
                callback.onItemClick(i, null);
                return;
            }
        }
    }

    public void addDrive(String json) {
        // The JSON goes to SwitchRunnable kind 10 together with a DynamicWrapper around a DriveRef
        // of this activity.
        new SwitchRunnable(new DynamicWrapper(new DriveRef(this), 0), json, 10).run();
    }

    public static void handleSave(DriveActivity activity, String json) {
        // The JSON must have name and type; for a missing field get returns null and the call
        // throws.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        String type = o.get("type").getAsString().toLowerCase();
        // Type is matched regardless of case: "WebDAV" gives WEBDAV, "local" gives LOCAL, and any
        // other value, "alist" included, gives ALISTWEB.
        DriveType driveType = type.equals("local") ? DriveType.LOCAL : type.equals("webdav") ? DriveType.WEBDAV : DriveType.ALISTWEB;
        if (driveType == DriveType.LOCAL && PermissionUtils.check(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Parked so that onStorageGranted can retry with the same JSON; nothing is stored yet.
            activity.pendingDrive = json;
            Dispatcher storage = new Dispatcher(activity, 1);
            activity.requestPermissions(storage::onPermissionGranted, storage::onPermissionResult, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        // Cleared once the drive is stored.
        activity.pendingDrive = null;
        // The drive is stored as its name, its DriveType ordinal and the whole JSON, which
        // DriveData keeps as name, type and config.
        DriveManager.getInstance().insert(o.get("name").getAsString(), driveType.ordinal(), o.toString());
        // Relisting makes the new drive appear.
        activity.showRoot();
    }

    @Override
    public Context getContext() {
        return this;
    }

    // The storage permission came (Dispatcher kind 1): the local drive that waited for it is saved.
    @Override
    public void onStorageGranted() {
        // Runs handleSave again with the parked JSON.
        handleSave(this, pendingDrive);
    }

    public void clearPending() {
        // A null token removes every callback and message queued on the handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void showRoot() {
        if (driveHandler != null) {
            // shutdown lets a running listing finish, but refreshList drops its result because
            // driveHandler no longer matches.
            driveHandler.worker.shutdown();
            driveHandler = null;
        }
        // A new list is built, so the list handed to the adapter earlier is not changed.
        folderList = new ArrayList<>();
        for (DriveData data : DriveManager.getInstance().getAll()) {
            folderList.add(new DriveFolderFile(data));
        }
        ((DriveBinding) binding).titleView.setText(isLocalMode ? "删除存储" : "存储");
        // The root listing has no back entry.
        show(folderList, false);
    }

    // Lists the current folder (the drive's root when none) on the drive's thread.
    public void refreshList() {
        // Read once so that the worker and the posted result use the same drive; driveHandler must
        // be set when this runs.
        DriveHandler drive = driveHandler;
        DriveFolderFile folder = drive.currentFolder != null ? drive.currentFolder : drive.rootFolder;
        drive.worker.execute(() -> {
            try {
                // A throw here goes to the catch below, which shows the empty view.
                List<DriveFolderFile> files = drive.list(folder);
                handler.post(() -> {
                    // The result is dropped when the user left the drive, or opened another one,
                    // while the listing ran.
                    if (drive != driveHandler) {
                        return;
                    }
                    // The way up from a drive's root is an unnamed entry, which leads to the root listing.
                    files.add(0, folder == drive.rootFolder ? new DriveFolderFile(null, null, false, 0) : folder.parentFolder);
                    ((DriveBinding) binding).titleView.setText(drive.rootFolder.name + folder.getPathStr());
                    show(files, true);
                    // Posted after the listing, so it runs once the new list is in place.
                    handler.post(new DispatchRunnable(new DriveActivityCallback(this), 16));
                });
            } catch (Exception e) {
                // The message goes out as ErrorEvent kind 2; the adapter keeps the list it had
                // before.
                handler.post(new ErrorEvent(e.getMessage(), 2));
                handler.post(() -> ((DriveBinding) binding).emptyView.setVisibility(View.VISIBLE));
            }
        });
    }

    /**
     * Each new listing clears the selection; an empty list hides the list view and shows the empty
     * view instead.
     */
    void show(List<DriveFolderFile> items, boolean withBack) {
        selected = -1;
        listAdapter.setData(items, withBack);
        ((DriveBinding) binding).listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        ((DriveBinding) binding).emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void openPlayer(DriveActivity activity, String url) {
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", url.substring(url.lastIndexOf('/') + 1));
        activity.startActivity(intent);
    }
}
