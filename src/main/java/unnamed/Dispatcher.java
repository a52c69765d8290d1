/*
 * Adapts one object to many unrelated callback interfaces: `kind`, fixed at construction, selects
 * the branch in methods that switch on it, and `primary` holds the object each callback works on.
 * Methods that use `primary` cast it to the type they need on every call, so an instance must only
 * receive callbacks that match what it was built with; a mismatch throws ClassCastException.
 * Session callbacks share one pattern: they read the handler from the session's `HandlerHolder`
 * and post a small runnable there, so listeners run on that handler's thread, and the event is
 * dropped when no handler is set. Group callbacks drive child track loading, retries, errors and
 * page limits.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.github.tvbox.osc.ui.adapter.ParseAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.io.Serializable;
import java.net.BindException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Each instance serves one role, picked by the pair of `kind` and the type stored in `primary`.
 */
public class Dispatcher implements Cancelable,
        Sink, Source,
        Observer, Transfer, Pipe, Callback,
        Tracker, Reporter, Sender, Receiver, Emitter,
        Notifier, Listener, Committer {
    /**
     * Read by the switch methods, where the listed case numbers pick a branch and every other
     * value falls to the default branch; the `CallbackRegistry` constructor fixes it at 24.
     */
    public final int kind;
    /**
     * Not final, so `showDialog`, `dismissDialog` and the constructors can replace it; it stays
     * null after the one-argument constructor for kinds other than 9, 17 and 20.
     */
    public Object primary;

    /**
     * Seeds `primary` for three kinds: 9 gets a `Throttle` of 500, 20 gets the empty map that
     * `addMigrations` fills, and 17 gets a `Pool` of 3 for `onStep` and `notifyIndices`.
     */
    public Dispatcher(int kind){
        this.kind = kind;
        switch (kind){
            case 9:
                primary = new Throttle(500L);
                break;
            case 20:
                primary = new LinkedHashMap();
                break;
            case 17:
                primary = new Pool(3);
                break;
            default:
                break;
        }
    }

    /**
     * Static, and works on the shared `Globals.dialogHolder` rather than on `this`; any exception,
     * including one from a null holder or a `primary` of another type, is swallowed.
     */
    public static void dismissDialog() {
        Dispatcher holder = Globals.dialogHolder;
        try {
            if (holder.primary != null) {
                ((LoadingDialog) holder.primary).dismiss();
                // Clearing after dismissal makes a second call do nothing, and leaves room for a
                // new dialog to be stored later.
                holder.primary = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void cancel() {
        ((BaseDialog) primary).dismiss();
    }

    /**
     * OkHttp failure callback; the exception goes unchanged to the `ErrorSink` held in `primary`,
     * on whatever thread OkHttp delivers it.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((ErrorSink) primary).onError(e);
    }

    /**
     * The response goes to the same sink; closing the body is left to that sink.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((ErrorSink) primary).onResponse(response);
    }

    /**
     * Constant answers for this role: always enabled, zero delay, a step of 1.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getDelay() {
        return 0;
    }

    @Override
    public long getStep(long f, long l) {
        return 1;
    }

    /**
     * Posts a `Notify` with code 1; `onFinish` posts the same runnable with code 0, so the code is
     * what tells the two events apart.
     */
    @Override
    public void onEvent(TrackConfig config) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler handler = (Handler) eventHolder.primary;
        if (handler != null) {
            handler.post(new Notify(eventHolder, config, 1));
        }
    }

    /**
     * Makes the group in `primary` match the given file entries, in three passes: it flags tracks
     * whose file is missing, copies size and name onto the task of each matching unfinished child,
     * then settles the page limit. `position` is used only as the progress position.
     */
    public void syncFiles(long position, ItemList entries) {
        // Paths are gathered first so the track check below is a plain list lookup; each one is
        // also logged.
        ArrayList<String> paths = new ArrayList<>(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            String path = ((Entry) entries.get(i)).uri.getPath();
            DebugLog.d(path);
            paths.add(path);
        }
        int trackIndex = 0;
        Group group;
        while (true) {
            group = (Group) this.primary;
            // `group` is assigned before the first bound check, so it always has a value for the
            // passes below even when there are no tracks.
            if (trackIndex >= Group.getTracks(group).size()) {
                break;
            }
            // A track counts as missing when its file path is not among the entry paths; with
            // entries /a and /b and tracks /a and /c, only /c reaches `logDone`.
            if (!paths.contains(Group.getTracks(group).get(trackIndex).getFile().getPath())) {
                Group.getListener(group).logDone();
                // For a selected group, a missing track closes the group out: it is marked
                // prepared and ready, finished, then cleared.
                if (Group.isSelected(group)) {
                    group.prepared = true;
                    Group.markReady(group);
                    Group.finishGroup(group);
                    Group.clearGroup(group);
                }
            }
            trackIndex++;
        }
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = (Entry) entries.get(i);
            Uri uri = entry.uri;
            Task task = null;
            int childIndex = 0;
            while (true) {
                // Only the first unfinished child whose track file equals the entry's Uri is used;
                // here whole Uris are compared, not just paths as in the first pass.
                ArrayList<Child> children = group.children;
                if (childIndex >= children.size()) {
                    break;
                }
                if (!children.get(childIndex).finished) {
                    Track track = children.get(childIndex).track;
                    if (track.getFile().equals(uri)) {
                        task = track.task;
                        break;
                    }
                }
                childIndex++;
            }
            if (task != null) {
                long entrySize = entry.size;
                task.setSize(entrySize);
                task.setName(entry.name);
                // Progress is set only when the group is selected and its size has reached its
                // total.
                if (Group.isSelected(group) && Group.getSize(group) == Group.getTotal(group)) {
                    task.setProgress(position, entrySize);
                }
            }
        }
        if (Group.isSelected(group)) {
            // Size and total are read before `markReady` runs, so the branch below uses the values
            // from before that call.
            long size = Group.getSize(group);
            long total = Group.getTotal(group);
            Group.markReady(group);
            // When they match, the group is finished; otherwise the page limit is raised to the
            // total, for example size 2 of total 5 gives a limit of 5.
            if (size == total) {
                Group.finishGroup(group);
            } else {
                group.setPageLimit(Group.getTotal(group));
            }
        } else if (Group.getPostUpdate(group) != Group.UNSET && group.applyOption) {
            group.setPageLimit(Group.getPostUpdate(group));
            Group.clearGroup(group);
        }
    }

    /**
     * Uses the view in `primary` for both the input service and the window token; a null view is a
     * quiet no-op.
     */
    public void hideKeyboard() {
        View view = (View) this.primary;
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void markReady() {
        ((Session) primary).pending = true;
    }

    public void reset() {
    }

    /**
     * Logs before posting, so the error is recorded even when no handler is set and the post is
     * skipped.
     */
    @Override
    public void onError(Exception e) {
        DebugLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler handler = (Handler) eventHolder.primary;
        if (handler != null) {
            handler.post(new ErrorNotify(eventHolder, e, 1));
        }
    }

    /**
     * The row's data is looked up by `position` in the `ParseAdapter` held in `primary`.
     */
    @Override
    public void bindParseView(int position, View view) {
        TextView textView = view.findViewById(R.id.tvParse);
        // The text is opaque white; default parse entries take the theme color instead, falling
        // back to 0 when the attribute is missing.
        int color = Color.WHITE;
        if (((ParseAdapter) this.primary).getData().get(position).isDefault()) {
            // The theme is read from the last activity in `ActivityStack.stack`, not from the
            // view's own context.
            TypedArray attrs = ActivityStack.stack.lastElement().obtainStyledAttributes(R.styleable.themeColor);
            color = attrs.getColor(R.styleable.themeColor_color_theme, 0);
            // The styled attributes must be recycled once the color has been read.
            attrs.recycle();
        }
        textView.setTextColor(color);
    }

    /**
     * Runs the `LiveController` state machine on message codes 1000 to 1004; once `markedDone` is
     * set, every message is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        LiveController controller = (LiveController) this.primary;
        if (controller.markedDone) {
            return;
        }
        int what = message.what;
        // 1000 shows the loading view and, when info display is on, hides the info view.
        if (what == 1000) {
            controller.loadingView.setVisibility(View.VISIBLE);
            if (controller.showInfo) {
                controller.infoView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // 1001 is the reverse: it hides loading and restores the info view when info display is
        // on.
        if (what == 1001) {
            controller.loadingView.setVisibility(View.GONE);
            if (controller.showInfo) {
                controller.infoView.setVisibility(View.VISIBLE);
                return;
            }
        } else if (what == 1002) {
            controller.topView.setVisibility(View.VISIBLE);
            controller.topView.setAlpha(0.0f);
            controller.topView.setTranslationY(-controller.topView.getHeight() / 2);
            controller.topView.animate().translationY(0.0f).alpha(1.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(null);
            controller.bottomView.setVisibility(View.VISIBLE);
            controller.bottomView.setAlpha(0.0f);
            controller.bottomView.setTranslationY(controller.bottomView.getHeight() / 2);
            controller.bottomView.animate().translationY(0.0f).alpha(1.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(null);
            controller.bottomView.requestFocus();
            // Posted 255 ms after the start, just after the 250 ms entry animation ends.
            controller.handler.postDelayed(controller.hideRunnable, 255);
            // The lock controls are shown only on devices that report a touchscreen.
            if (((BaseActivity) controller.activity).getPackageManager().hasSystemFeature("android.hardware.touchscreen")) {
                controller.lockView.setVisibility(View.VISIBLE);
                controller.lockIcon.setVisibility(View.VISIBLE);
            }
            // `skipLock` and `skipFocus` are one-shot flags: the first one set is cleared and
            // focus stays where it is; only when neither is set does the center view take focus.
            if (controller.skipLock) {
                controller.skipLock = false;
            } else if (controller.skipFocus) {
                controller.skipFocus = false;
            } else {
                controller.centerView.requestFocus();
            }
        } else if (what == 1003) {
            controller.topView.animate().translationY(-controller.topView.getHeight() / 2).alpha(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(new HideListener(this, 0));
            controller.bottomView.animate().translationY(controller.bottomView.getHeight() / 2).alpha(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(new HideListener(this, 1));
            controller.lockView.setVisibility(View.GONE);
            if (!controller.markedDone) {
                controller.lockIcon.setVisibility(View.GONE);
            }
            BarHolder barHolder = controller.barHolder;
            if (barHolder != null) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) ((Wrapper) barHolder).primary;
                // The immersive bars are hidden again only in full-screen mode, and only when the
                // controller has a `barHolder`.
                if (livePlayActivity.fullScreen) {
                    ImmersionBar bar = ImmersionBar.with(livePlayActivity);
                    bar.hideBar(WindowFlags.FLAG_HIDE_BAR);
                    bar.init();
                }
            }
        } else if (what == 1004) {
            if (controller.isPlaying()) {
                controller.speedView.setSpeed(Util.getSpeed());
                return;
            }
            controller.handler.sendEmptyMessageDelayed(1004, 100L);
        }
    }

    /**
     * The kind picks both the type of `primary` and the toast: kinds 1 and the default are storage
     * requests on different host types, while 14 and 16 are notification requests. When the user
     * chose never to ask again, the settings screen is opened for the same permission list;
     * otherwise only the toast is shown.
     */
    @Override
    public void onPermissionResult(ArrayList permissions, boolean neverAskAgain) {
        switch (kind) {
            case 1:
                if (neverAskAgain) {
                    ToastHelper.show("获取存储权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((StorageHost) this.primary).getContext(), permissions);
                    return;
                }
                ToastHelper.show("获取存储权限失败");
                return;
            case 14:
                if (neverAskAgain) {
                    ToastHelper.show("获取通知权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((NotificationRequest) this.primary).activity, permissions);
                    return;
                }
                ToastHelper.show("获取通知权限失败");
                return;
            case 16:
                if (neverAskAgain) {
                    ToastHelper.show("获取通知权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((NotificationPrompt) this.primary).owner.activity, permissions);
                    return;
                }
                ToastHelper.show("获取通知权限失败");
                return;
            default:
                if (neverAskAgain) {
                    ToastHelper.show("获取存储权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((StorageClient) this.primary).getContext(), permissions);
                    return;
                }
                ToastHelper.show("获取存储权限失败");
                return;
        }

    }

    public void refresh() {
    }

    /**
     * Adds the value to the pool only when `include` is true.
     */
    public void onStep(int value, boolean include) {
        Pool pool = (Pool) primary;
        if (include) {
            pool.add(value);
        } else {
            pool.getClass();
        }
    }

    /**
     * Posts a `Progress` carrying the buffer size and both timings, with code 0.
     */
    @Override
    public void onProgress(int bufferSize, long bufferMs, long elapsedMs) {
        HandlerHolder eventHolder = ((Session) this.primary).sessionHandler;
        Handler handler = (Handler) eventHolder.primary;
        if (handler != null) {
            handler.post(new Progress(eventHolder, bufferSize, bufferMs, elapsedMs, 0));
        }
    }

    @Override
    public long getOffset(long j, long j2) {
        return 0;
    }

    /**
     * Posts a `Finished` with the position; as with the other session callbacks, nothing happens
     * when no handler is set.
     */
    @Override
    public void onFinished(long positionUs) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler handler = (Handler) eventHolder.primary;
        if (handler != null) {
            handler.post(new Finished(eventHolder, positionUs));
        }
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Casts the job to the type for its kind, so a job of the wrong type throws
     * ClassCastException; nothing else happens.
     */
    @Override
    public void onTaskStart(LoadJob job, long elapsedMs, long loadMs, boolean released) {
        switch (kind) {
            case 21:
                Task task = (Task) job;
                return;
            default:
                MediaJob mediaJob = (MediaJob) job;
                return;
        }
    }

    /**
     * Adds each index in the given order; with no arguments, the pool is left unchanged.
     */
    public void notifyIndices(int... indices) {
        Pool pool = (Pool) primary;
        pool.getClass();
        for (int index : indices) {
            pool.add(index);
        }
    }

    /**
     * Replaces any earlier group error; the cause is attached only when one is given.
     */
    public void setError(String message, IOException cause) {
        IOException error;
        if (cause == null) {
            error = new IOException(message);
        } else {
            error = new IOException(message, cause);
        }
        ((Group) this.primary).error = error;
    }

    @Override
    public void closeDialog() {
        ((BaseDialog) primary).dismiss();
    }

    /**
     * Maps the install code to its label before logging it; codes 9, 0 and any other unlisted
     * value log an empty label, and code 11 logs the delete-skip-file label.
     */
    @Override
    public void onInstallResult(int code, Serializable data) {
        String label;
        if (code == 1) {
            label = "RESULT_INSTALL_SUCCESS";
        } else if (code == 2) {
            label = "RESULT_ALREADY_INSTALLED";
        } else if (code == 3) {
            label = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (code == 4) {
            label = "RESULT_NOT_WRITABLE";
        } else if (code == 5) {
            label = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (code == 6) {
            label = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (code == 7) {
            label = "RESULT_IO_EXCEPTION";
        } else if (code == 8) {
            label = "RESULT_PARSE_EXCEPTION";
        } else if (code == 10) {
            label = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (code != 11) {
            label = "";
        } else {
            label = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        // Codes 6, 7 and 8 are logged as errors with `data` as the throwable, so for those codes
        // `data` must be a Throwable or null.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", label, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", label);
        }
        ((ProfileInstallReceiver) this.primary).setResultCode(code);
    }

    /**
     * Builds a loading dialog that ignores touches outside it, wires its cancel listener, then
     * stores it in `primary` before showing it so later calls on this instance can reach it.
     */
    public void showDialog(Context context, String message, LoadingListener listener) {
        LoadingDialog dialog = new LoadingDialog(context);
        // Cleared before the listener is set through `setOnListener` below.
        dialog.callback = null;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelListener(dialog, 1));
        primary = dialog;
        ((TextView) dialog.findViewById(R.id.loadingMsg)).setText(message);
        ((LoadingDialog) primary).setOnListener(listener);
        ((LoadingDialog) primary).show();
    }

    @Override
    public void onFinish(TrackConfig config) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler handler = (Handler) eventHolder.primary;
        if (handler != null) {
            handler.post(new Notify(eventHolder, config, 0));
        }
    }

    /**
     * Acts only when every permission was granted; a denial is silent here, since
     * `onPermissionResult` reports it. Kinds 14 and 16 defer their follow-up by 300 ms through
     * `Runner` codes 2 and 4.
     */
    @Override
    public void onPermissionGranted(boolean allGranted) {
        switch (kind) {
            case 1:
                if (allGranted) {
                    ToastHelper.show("已获得存储权限");
                    ((StorageHost) this.primary).onStorageGranted();
                    return;
                }
                return;
            case 14:
                if (allGranted) {
                    ((NotificationRequest) this.primary).activity.contentView.postDelayed(new Runner(this, 2), 300);
                    return;
                }
                return;
            case 16:
                if (allGranted) {
                    ((NotificationPrompt) this.primary).owner.contentView.postDelayed(new Runner(this, 4), 300);
                    return;
                }
                return;
            default:
                if (allGranted) {
                    ToastHelper.show("已获得存储权限");
                    ((StorageClient) this.primary).onStorageGranted();
                    return;
                }
                return;
        }
    }

    /**
     * Returns the loader's next action. For kind 21, while the group is building, a bind failure
     * is retried; any other cause stores a `Failure` tagged with the task's Uri. Outside building,
     * the error is just stored. Every path that does not return RETRY returns FAIL.
     */
    @Override
    public LoadAction onTaskAction(LoadJob job, long elapsedMs, long loadMs, IOException error, int errorCount) {
        switch (kind) {
            case 21:
                Task task = (Task) job;
                Group group = (Group) primary;
                if (group.isBuilding) {
                    // getCause is read without a null check, so error must not be null on this
                    // path.
                    if (error.getCause() instanceof BindException) {
                        // `retryCount` is post-incremented and never reset here: counts 0, 1 and 2
                        // return RETRY, and the fourth bind failure gets 3 and falls through to
                        // FAIL.
                        int retries = group.retryCount;
                        group.retryCount = retries + 1;
                        if (retries < 3) {
                            return Action.RETRY;
                        }
                    } else {
                        group.failure = new Failure(task.primary.uri.toString(), error);
                    }
                } else {
                    group.error = error;
                }
                return Action.FAIL;
            default:
                MediaJob mediaJob = (MediaJob) job;
                // The default kind always fails; it only checks the callback when the owner is not
                // yet released.
                if (!((JobOwner) primary).released) {
                    ((JobOwner) primary).callback.getClass();
                }
                return Action.FAIL;
        }
    }

    /**
     * The listener is read under the session lock but called after the lock is released, so the
     * callback runs without the lock held.
     */
    @Override
    public void onUpdate() {
        BaseSession session = (Session) this.primary;
        CapabilitiesListener listener;
        synchronized (session.lock) {
            listener = session.capabilitiesListener;
        }
        if (listener != null) {
            ((CapabilitiesHandler) listener).onCapabilitiesChanged();
        }
    }

    /**
     * Rejects a null activity, then, for each registry item attached to this activity, stores the
     * layout info and runs a `ListenerTask` on that item's executor. Items for other activities
     * are left unchanged.
     */
    @Override
    public void attachActivity(Activity activity, LayoutInfo info) {
        AppUtils.checkNotNullWithMessage(activity, "activity");
        for (Item item : ((CallbackRegistry) this.primary).items) {
            if (!Globals.isAttached(item.uri, activity)) {
                continue;
            }
            item.holder = info;
            item.task.execute(new ListenerTask(item, info, 3));
        }
    }

    /**
     * Kind 13 and every other kind run the same steps.
     */
    @Override
    public void onParsed(String url, String from, HashMap headers) {
        switch (kind) {
            case 13:
                // The source is shown only when it is non-empty and not "302"; a "302" source
                // instead sets the activity's flag before loading.
                if (!TextUtils.isEmpty(from) && !TextUtils.equals(from, "302")) {
                    ToastHelper.show("解析来自:" + from);
                }
                if (TextUtils.equals(from, "302")) {
                    ((PlayActivity) this.primary).flag = true;
                }
                ((PlayActivity) this.primary).showMessage("解析完成，准备播放", false, false);
                ((PlayActivity) this.primary).loadUrl(url, headers);
                return;
            default:
                if (!TextUtils.isEmpty(from) && !TextUtils.equals(from, "302")) {
                    ToastHelper.show("解析来自:" + from);
                }
                if (TextUtils.equals(from, "302")) {
                    ((PlayActivity) this.primary).flag = true;
                }
                ((PlayActivity) this.primary).showMessage("解析完成，准备播放", false, false);
                ((PlayActivity) this.primary).loadUrl(url, headers);
                return;
        }
    }

    /**
     * For kind 21, when the group has children, the first child whose track task is this same
     * object is cancelled and the state becomes 1. With no children, `Group.error` runs only when
     * `applyOption` is false. Other kinds do nothing beyond the cast.
     */
    @Override
    public void onBufferUpdate(LoadJob job, long elapsedMs, long loadMs) {
        switch (kind) {
            case 21:
                Task task = (Task) job;
                Group group = (Group) primary;
                if (group.getCount() != 0) {
                    int i = 0;
                    while (true) {
                        if (i >= group.children.size()) {
                            break;
                        }
                        Child child = group.children.get(i);
                        // Compares by identity, so only the exact task instance matches.
                        if (child.track.task == task) {
                            child.cancelLoad();
                            break;
                        }
                        i++;
                    }
                    group.stateHolder.state = 1;
                    return;
                }
                if (!group.applyOption) {
                    Group.error(group);
                    return;
                }
                return;
            default:
                MediaJob mediaJob = (MediaJob) job;
                return;
        }
    }

    @Override
    public void setPrepared() {
        ((Session) primary).bufferingFlag = true;
    }

    /**
     * Turns parcels into media items for the browser result. Each parcel is rewound before it is
     * read and recycled afterward, so callers must not reuse parcels they pass in.
     */
    public void sendResult(Object data) {
        ArrayList items = null;
        MediaBrowserService.Result result = (MediaBrowserService.Result) this.primary;
        // A list of parcels gives a list of items, and a single parcel gives one item; any other
        // value, including null, sends null.
        if (data instanceof List) {
            List list = (List) data;
            if (list != null) {
                items = new ArrayList<>(list.size());
                for (Parcel parcel : (List<Parcel>) list) {
                    parcel.setDataPosition(0);
                    items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }
        } else if (data instanceof Parcel) {
            Parcel parcel = (Parcel) data;
            parcel.setDataPosition(0);
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            return;
        }
        result.sendResult(items);
    }

    /**
     * Starts a new thread on each call, so repeated releases run `Worker(3)` more than once.
     */
    @Override
    public void release() {
        new Thread(new Worker(3)).start();
    }

    @Override
    public long getPosition(long j) {
        return 0;
    }

    /**
     * Returns the group's UNSET marker rather than a time.
     */
    @Override
    public long getSeekTime(long j, long j2) {
        return Group.UNSET;
    }

    @Override
    public long getDuration(long j) {
        return 1L;
    }

    /**
     * Ignores the first argument and returns the second unchanged.
     */
    @Override
    public long clamp(long j, long j2) {
        return j2;
    }

    /**
     * Posts a `Visibility` with code 0, carrying the new state.
     */
    @Override
    public void onVisibilityChanged(boolean enabled) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler handler = (Handler) eventHolder.primary;
        if (handler != null) {
            handler.post(new Visibility(eventHolder, enabled, 0));
        }
    }

    @Override
    public void onBind(int position, View view) {
    }

    // Registers each migration under the 4 -> 5 schema step.
    public void addMigrations(SchemaMigration... migrations) {
        // A null array is rejected here, and a null element fails at `getClass` below.
        AppUtils.checkNotNullWithMessage(migrations, "migrations");
        for (SchemaMigration migration : migrations) {
            migration.getClass();
            // The map is nested, start version to a sorted map of end version to migration, and is
            // created on the first use of a start version.
            LinkedHashMap byStartVersion = (LinkedHashMap) primary;
            Integer startVersion = 4;
            Object targets = byStartVersion.get(startVersion);
            if (targets == null) {
                targets = new TreeMap<>();
                byStartVersion.put(startVersion, targets);
            }
            TreeMap byEndVersion = (TreeMap) targets;
            // A later migration replaces an earlier one with a warning; passing A then B leaves
            // {4: {5: B}} and logs one warning.
            if (byEndVersion.containsKey(5)) {
                Log.w("ROOM", "Overriding migration " + byEndVersion.get(5) + " with " + migration);
            }
            byEndVersion.put(5, migration);
        }
    }

    @Override
    public long getLength(long j, long j2) {
        return 0L;
    }

    /**
     * Wakes the session's listener when one is set; with none set, the call does nothing.
     */
    @Override
    public void onRetry() {
        WakeupListener listener = ((Session) primary).wakeupListener;
        if (listener != null) {
            listener.onWakeup();
        }
    }

    /**
     * Preparation is not run inline; it is posted through `group.primary` as a `Prepare` with code
     * 1.
     */
    @Override
    public void onPrepare() {
        Group group = (Group) this.primary;
        group.primary.post(new Prepare(group, 1));
    }

    /**
     * A transport failure while `applyOption` is false goes to `Group.error`; every other failure
     * is stored on the group and replaces any earlier one.
     */
    public void onResult(Failure failure) {
        if (!(failure instanceof TransportFailure) || ((Group) this.primary).applyOption) {
            ((Group) this.primary).failure = failure;
        } else {
            Group.error((Group) this.primary);
        }
    }

    /**
     * Each child is created with its list index and the group's kind, added to `children` before
     * it starts loading, and the timeline is reported only after every child has started.
     */
    public void loadItems(TimelineInfo timeline, ItemList specs) {
        Group group = (Group) this.primary;
        for (int i = 0; i < specs.size(); i++) {
            TrackSpec spec = (TrackSpec) specs.get(i);
            Child child = new Child(group, spec, i, group.kind);
            group.children.add(child);
            child.startLoading();
        }
        Group.getListener(group).onResult(timeline);
    }

    /**
     * Sets the owner's sleep request only when a listener is set.
     */
    @Override
    public void markRefreshed() {
        WakeupListener listener = ((Session) primary).wakeupListener;
        if (listener != null) {
            listener.owner.sleepRequested = true;
        }
    }

    /**
     * An editor view, or one in edit mode, takes focus itself; otherwise the currently focused
     * view in its window is used. When there is none, the root content view is the fallback, and
     * the `Focus` runnable is posted only if that target has window focus.
     */
    public void focusView() {
        View view = (View) this.primary;
        if (view == null) {
            return;
        }
        View target;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            target = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            target = view;
        }
        if (target == null) {
            target = view.getRootView().findViewById(android.R.id.content);
        }
        if (target != null && target.hasWindowFocus()) {
            target.post(new Focus(2, target));
        }
    }

    @Override
    public SourceInfo getSource(long j) {
        return (SourceInfo) primary;
    }

    /**
     * Kind 3 uses `Util`'s label; any other kind labels 0 as Chinese and every other value as
     * English.
     */
    @Override
    public String formatLabel(Object value) {
        Integer num = (Integer) value;
        switch (kind) {
            case 3:
                return Util.getLabel(num);
            default:
                SettingsBinding binding = ((LanguageSetting) this.primary).secondary;
                int intValue = num;
                binding.getClass();
                if (intValue == 0) {
                    return "中文";
                }
                return "英文";
        }
    }

    /**
     * Kind 3 applies the screen scale to the live video view, writes it into the channel's scale
     * object as "sc", and then persists it.
     */
    @Override
    public void applyOption(int position, Object value) {
        Integer num = (Integer) value;
        switch (kind) {
            case 3:
                LivePlayActivity livePlayActivity = ((ScaleOption) this.primary).activity;
                int intValue = num;
                BaseVideoView videoView = livePlayActivity.videoView;
                String channelName = livePlayActivity.currentChannel.getChannelName();
                HandlerHolder scaleHolder = livePlayActivity.scaleConfig;
                scaleHolder.getClass();
                videoView.setScreenScaleType(intValue);
                JSONObject scale = (JSONObject) scaleHolder.secondary;
                try {
                    scale.put("sc", intValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the edited object serializes the same as `scaleHolder.primary`, the
                // channel's cache entry is deleted; otherwise it is stored under the channel name.
                // The check compares JSON strings, so key order counts.
                if (scale.toString().equals(((JSONObject) scaleHolder.primary).toString())) {
                    Cache.delete(channelName);
                } else {
                    Cache.put(channelName, scale);
                }
                // `scale` is the object already held in `secondary`, so this assignment keeps the
                // same instance.
                scaleHolder.secondary = scale;
                return;
            default:
                // Other kinds store the language choice and update the label right away, using the
                // same 0-means-Chinese rule as `formatLabel`.
                num.getClass();
                Cache.put("language", num);
                ((LanguageSetting) this.primary).secondary.label.setText(num.intValue() == 0 ? "中文" : "英文");
        }
    }

    /**
     * The failure message is ignored, and every kind shows the same fixed error text.
     */
    @Override
    public void onParseFailed(String message) {
        switch (kind) {
            case 13:
                ((PlayActivity) this.primary).showError("播放地址解析失败");
                return;
            default:
                ((PlayActivity) this.primary).showError("播放地址解析失败");
                return;
        }
    }

    @Override
    public void resetTextColor(int position, View view) {
        ((TextView) view.findViewById(R.id.tvParse)).setTextColor(Color.WHITE);
    }

    /**
     * Fixes kind 24 and rejects a null registry before storing it; `attachActivity` later iterates
     * that registry's items.
     */
    public Dispatcher(CallbackRegistry registry) {
        kind = 24;
        AppUtils.checkNotNullWithMessage(registry, "this$0");
        primary = registry;
    }

    // Posts the payload on the app bus from the thread that runs this, so subscribers get it there.
    public void dispatch(Object payload) {
        EventBusHolder.getDefault().post(payload);
    }

    /**
     * Stores both values as given, without checks, so a null `primary` only fails later, when a
     * method casts and uses it.
     */
    public Dispatcher(Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
    }
}
