/*
 * Runs one of 29 small actions chosen by an integer id against a single target object. The id and
 * target are fixed at construction, and run() switches on the id, casting the target to the type
 * that branch expects. Branches range from counting down a latch and restoring a database and
 * settings from WebDAV to loading emoji font metadata, updating UI, and cancelling or shutting
 * down background work. Ids 0 to 28 each map to a case; any other id falls to the
 * overlay-permission check.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.github.catvod.crawler.Spider;
import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Io;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.ui.activity.BackupActivity;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    /**
     * Object the chosen branch works on; its runtime type must match what that case casts to,
     * otherwise run() throws ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Always selects branch 2, so run() only calls runTask() on the given task.
     */
    public DispatchRunnable(DeferredTask task, String tag) {
        this.taskId = 2;
        this.target = task;
    }

    // 在后台加载 Emoji 字体并生成元数据，结果交给回调
    private final void loadMetadata() {
        EmojiCompatLoader loader = (EmojiCompatLoader) this.target;
        synchronized (loader.lock) {
            // With no callback there is nobody to receive a result, so the font fetch and parsing
            // are skipped entirely.
            if (loader.loaderCallback == null) {
                return;
            }
        }
        // Any Throwable from fetching, building the typeface, mapping the file or parsing metadata
        // ends in the catch below, which reports onFailed; cleanUp() runs on both the success and
        // failure paths.
        try {
            final FontResult fontResult = loader.retrieveFontInfo();
            final int resultCode = fontResult.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Every non-zero code aborts into the catch with the code in the message; for example,
            // code 1 gives "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadataRepo metadataRepo;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                final Typeface typeface = TypefaceHelper.impl.createTypeface(loader.context, new FontResult[]{fontResult}, 0);
                MappedByteBuffer buffer = FontFileMapper.mapFile(loader.context, fontResult.uri);
                // Both are required: the typeface draws the glyphs and the mapped buffer supplies
                // the metadata read below.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                // The nested try/finally blocks pair each beginSection with its own endSection, so
                // trace sections stay balanced even when reading throws.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new EmojiMetadataRepo(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (loader.lock) {
                // The callback is read again under the lock, so one cleared after the early check
                // is not called.
                final EmojiLoaderCallback callback = loader.loaderCallback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (final Throwable t) {
            synchronized (loader.lock) {
                final EmojiLoaderCallback callback = loader.loaderCallback;
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // Decrements under the lock and acts only while not completed. Reaching exactly
                // zero completes, and going below zero fails with IllegalStateException. For
                // example, remaining 1 drops to 0 and completes.
                CountdownTask countdownLatch = (CountdownTask) target;
                synchronized (countdownLatch.lock) {
                    if (!countdownLatch.completed) {
                        countdownLatch.remaining--;
                        if (countdownLatch.remaining <= 0) {
                            if (countdownLatch.remaining < 0) {
                                countdownLatch.fail(new IllegalStateException());
                            } else {
                                countdownLatch.complete();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                BackupActivity backupActivity = (BackupActivity) target;
                // The cached JSON must hold url, username and password; a missing key makes get()
                // return null, and the resulting exception lands in the generic failure toast.
                String webdavCache = Cache.get("webdav_sync", null);
                if (webdavCache != null) {
                    try {
                        JsonObject webDavInfo = JsonParser.parseString(webdavCache).getAsJsonObject();
                        // The backup folder is the configured url followed by the app name and a
                        // slash; the sqlite and hawk files are looked up inside it.
                        String webdavUrl = webDavInfo.get("url").getAsString() + backupActivity.getString(R.string.app_name) + "/";
                        Sardine sardine = new OkHttpSardine();
                        sardine.setCredentials(webDavInfo.get("username").getAsString(), webDavInfo.get("password").getAsString());
                        DebugLog.print(webdavUrl);
                        // A restore needs both the folder and its sqlite file; otherwise only the
                        // "not found" toast is shown.
                        if (sardine.exists(webdavUrl) && sardine.exists(webdavUrl + "sqlite")) {
                            InputStream inputStream = sardine.get(webdavUrl + "sqlite");
                            File sqliteFile = App.instance.getDatabasePath("tvbox.v1.db");
                            // The database directory may not exist yet on a fresh install, and the
                            // download below would fail without it.
                            if (!sqliteFile.getParentFile().exists()) {
                                sqliteFile.getParentFile().mkdirs();
                            }
                            // The backup is downloaded beside the database first, so a failed
                            // download leaves the database as it was. Only then is the database
                            // closed, its file replaced, and reopened; reopening earlier would
                            // read a partial file.
                            File downloadedFile = new File(sqliteFile.getPath() + ".restore");
                            Io.write(downloadedFile, inputStream);
                            DatabaseHolder.closeDatabase();
                            if (sqliteFile.exists()) {
                                sqliteFile.delete();
                            }
                            downloadedFile.renameTo(sqliteFile);
                            DatabaseHolder.reopenDatabase();
                            // The settings file is optional; a backup holding only the database
                            // still counts as a successful restore.
                            if (sardine.exists(webdavUrl + "hawk")) {
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                try (InputStream hawkInputStream = sardine.get(webdavUrl + "hawk");
                                     BufferedInputStream input = new BufferedInputStream(hawkInputStream)) {
                                    int data;
                                    // Copies one byte at a time; the buffered stream keeps this
                                    // from issuing a network read per byte.
                                    while ((data = input.read()) != -1) {
                                        output.write((byte) data);
                                    }
                                }
                                // The settings hold the cipher key, so they are not logged.
                                String content = output.toString();
                                // Every top-level key is written back as a string preference, one
                                // commit per key, so each write finishes before the next.
                                JSONObject jsonObject = new JSONObject(content);
                                Iterator<String> keyIterator = jsonObject.keys();
                                SharedPreferences preferences = App.instance.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
                                while (keyIterator.hasNext()) {
                                    String key = keyIterator.next();
                                    String value = jsonObject.getString(key);
                                    // The cipher key goes to its own preference file, and all
                                    // other keys go to Hawk2.
                                    if (key.equals("cipher_key")) {
                                        App.instance.getSharedPreferences("crypto.KEY_256", Context.MODE_PRIVATE)
                                                .edit().putString(key, value).commit();
                                    } else {
                                        preferences.edit().putString(key, value).commit();
                                    }
                                }
                            }
                            ToastHelper.show(App.instance.getResources().getString(R.string.set_rest_ok));
                            RestoreHelper.onRestored();
                        } else {
                            ToastHelper.show("没有找到WebDav备份");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.show("WebDav恢复出现一点问题");
                    }
                } else {
                    ToastHelper.show("请先配置WebDav");
                }
                // Reached on every path (restored, not found, failed or not configured), so the
                // progress dialog always closes.
                Dispatcher.dismissDialog();
                return;
            }
            case 2:
                ((DeferredTask) target).runTask();
                return;
            case 3:
                CarouselLayoutManager.完勿免免买费((CarouselLayoutManager) target);
                return;
            case 4:
                ((PopupDialog) target).dismiss();
                return;
            case 5:
                ChooserDialog.宝勿完完全免购切购((ChooserDialog) target);
                return;
            case 6: {
                // Each tick stores the current time. The job is posted to the main thread only
                // when the second within the minute is 0 or 30; for example, 45 % 30 = 15 skips
                // and 30 % 30 = 0 posts. Exceptions are swallowed, so a bad tick does nothing
                // further.
                ClockTimer timer = ((ClockTickTask) target).timer;
                try {
                    timer.date.setTime(System.currentTimeMillis());
                    ClockJob job = timer.job;
                    if (job != null && (System.currentTimeMillis() / 1000) % 60 % 30 == 0) {
                        MainThread.post(new JobRunnable(job, 1));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 7:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 8: {
                androidx.activity.u5b9du76d2u5b8cu5168u514du8d39 holder = (androidx.activity.u5b9du76d2u5b8cu5168u514du8d39) target;
                Runnable runnable = holder.免全;
                if (runnable != null) {
                    runnable.run();
                    holder.免全 = null;
                }
                return;
            }
            case 9:
                PostedCallback.execute((PostedCallback) target);
                return;
            case 10: {
                // Fires the listener only when the count reaches exactly zero. Going below zero
                // throws with the count as the message; for example, from 0 a run gives count -1
                // and message "-1".
                PendingCounter counter = (PendingCounter) target;
                counter.count--;
                if (counter.count > 0) {
                    return;
                }
                if (counter.count < 0) {
                    throw new IllegalStateException(String.valueOf(counter.count));
                } else {
                    counter.listener.onFinished();
                    return;
                }
            }
            case 11: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                EventTime eventTime = dispatcher.currentEventTime();
                // The release event is sent before the listeners are released so that they still
                // receive it.
                dispatcher.sendEvent(eventTime, 1028, new ReleasedEvent(eventTime));
                dispatcher.listeners.release();
                return;
            }
            case 12: {
                PeriodicRefresher refresher = (PeriodicRefresher) target;
                // Refreshes only once at least 300000 ms (five minutes) have accumulated, then
                // restarts the count. For example, 299999 does nothing, while 300000 refreshes and
                // resets to 0.
                if (refresher.elapsedMillis >= 300000L) {
                    refresher.refreshTarget.refresh();
                    refresher.elapsedMillis = 0L;
                }
                return;
            }
            case 13: {
                PendingRequest request = (PendingRequest) target;
                // The finished flag makes a second run a no-op, so the callback fires at most once
                // per request.
                if (request.finished) {
                    return;
                }
                ResultCallback callback = request.callback;
                if (callback != null) {
                    callback.onResult(request.result);
                }

                // Removing the request from its owner's pending list and marking it finished
                // happen even when no callback was set.
                request.owner.pendingRequests.remove(request);
                request.finished = true;
                return;
            }
            case 14:
                ((ValueSink) target).accept(null);
                return;
            case 15:
                ((DetailActivity) ((ActivityHolder) target).activity).finish();
                FinishHelper.onActivityFinished();
                return;
            case 16: {
                ActivityHolder holder = (ActivityHolder) target;
                ((DriveBinding) ((DriveActivity) holder.activity).binding).listView.setSelection(0);
                return;
            }
            case 17:
                loadMetadata();
                return;
            case 18:
                ((ScheduledUpdate) target).perform();
                return;
            case 19: {
                // The input method service may be absent, hence the null check before asking it to
                // show the keyboard for this field.
                View editText = (EditText) target;
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
                return;
            }
            case 20:
                ((Spider) target).destroy();
                return;
            case 21: {
                BackgroundWorker worker = (BackgroundWorker) target;
                try {
                    // A failing shutdown is only printed, so the release and destroy calls below
                    // still run in that order.
                    worker.executor.shutdownNow();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                worker.releaseTarget.release();
                worker.destroyTarget.destroy();
                return;
            }
            case 22:
                ((LivePlayActivity) ((ActivityHolder) target).activity).finish();
                FinishHelper.onActivityFinished();
                return;
            case 23:
                ((LivePlayActivity) ((ActivityHolder) target).activity).liveHelper.refresh();
                return;
            case 24:
                MaterialTimePicker.勿盒((MaterialTimePicker) target);
                return;
            case 25:
                ((TapCounter) target).tapCount = 0;
                return;
            case 26: {
                MyVideoView videoView = (MyVideoView) target;
                // The danmaku position is synced only while a danmaku view exists and the video is
                // playing.
                if (videoView.danmakuView != null && videoView.isPlaying()) {
                    DanmakuView danmuView = videoView.danmakuView;
                    if (danmuView.免免 != null && danmuView.免免.切购免切买免全勿) {
                        // 将弹幕进度同步到当前播放位置
                        long positionMs = videoView.getCurrentPosition();
                        Handler handler = danmuView.免免;
                        if (handler == null) {
                            danmuView.宝勿完完全免购切购();
                            handler = danmuView.免免;
                        } else
                            handler.removeCallbacksAndMessages(null);
                        if (handler != null)
                            handler.obtainMessage(1, Long.valueOf(positionMs)).sendToTarget();
                    }
                }
                return;
            }
            case 27:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 28: {
                ArrayList<CancellableTask> tasks = ((TaskGroup) target).tasks;
                try {
                    // cancel(false) lets tasks that are already running finish; null entries are
                    // skipped. The list is cleared only if no exception occurs.
                    for (CancellableTask task : tasks) {
                        if (task != null) {
                            task.cancel(false);
                        }
                    }
                    tasks.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Any id outside 0 to 28 lands here, so the target must then be a
                // PermissionFragment. If the fragment is detached and has no activity, nothing
                // happens and the callback is kept.
                Fragment fragment = (PermissionFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    boolean hasPermission = Helpers.hasOverlayPermission(activity);
                    PermissionCallback callback = PermissionFragment.permissionCallback;
                    if (callback != null) {
                        if (hasPermission) {
                            callback.onGranted();
                        } else {
                            callback.onFailure("No permission exception. You need to turn on overlay permissions.");
                        }
                    }
                    // The static callback is cleared after use so a later check cannot report to a
                    // stale listener.
                    PermissionFragment.permissionCallback = null;
                    // commitAllowingStateLoss lets the fragment be removed even after the activity
                    // has saved its state.
                    fragment.getFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss();
                }
                return;
            }
        }
    }

    /**
     * General constructor: the id picks the branch in run() and the owner becomes the target that
     * branch casts.
     */
    public DispatchRunnable(Object owner, int id) {
        this.taskId = id;
        this.target = owner;
    }
}
