package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import com.github.tvbox.osc.bean.ParseBean;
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
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * One class serving many callback roles; kind picks the role and primary holds the object that
 * role acts on, so every cast of primary must match the kind it was built with.
 */
public class Dispatcher implements Cancelable,
        Sink, Source,
        Observer, Transfer, Pipe, Callback,
        Tracker, Reporter, Sender, Receiver, Emitter,
        Notifier, Listener, Committer {
    public final int kind;
    public Object primary;

    /**
     * Only kinds 9, 17 and 20 create their own primary; any other kind leaves primary null until
     * assigned, so methods that cast primary would fail on it.
     */
    public Dispatcher(int arg){
        kind = arg;
        switch (arg){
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
     * Dismisses the shared loading dialog and clears the holder so a second call does nothing; any
     * exception from dismiss is swallowed on purpose so closing never throws.
     */
    public static void dismissDialog() {
        Dispatcher holder = Globals.dialogHolder;
        try {
            if (holder.primary != null) {
                ((LoadingDialog) holder.primary).dismiss();
                holder.primary = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void cancel() {
        ((BaseDialog) primary).dismiss();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((ErrorSink) primary).onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((ErrorSink) primary).onResponse(response);
    }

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

    @Override
    public void onEvent(TrackConfig v) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler b = (Handler) eventHolder.primary;
        if (b != null) {
            b.post(new Notify(eventHolder, v, 1));
        }
    }

    /**
     * Three passes in order: drop indexed tracks whose files are no longer in entries, copy size
     * and name onto the matching unfinished child task, then settle the group state.
     */
    public void syncFiles(long j, ItemList entries) {
        ArrayList<String> paths = new ArrayList<>(entries.size());
        for (int i2 = 0; i2 < entries.size(); i2++) {
            String path = ((Entry) entries.get(i2)).uri.getPath();
            DebugLog.d(path);
            paths.add(path);
        }
        // The index is checked against the list size each pass, so items removed while finishing
        // the group end the loop instead of overrunning.
        int i22 = 0;
        Group group;
        while (true) {
            group = (Group) this.primary;
            if (i22 >= Group.getIndexedItems(group).size()) {
                break;
            }
            if (!paths.contains(((Track) Group.getIndexedItems(group).get(i22)).getFile().getPath())) {
                Group.getItemAt(group).logDone();
                if (Group.isSelected(group)) {
                    group.prepared = true;
                    Group.markReady(group);
                    Group.finishGroup(group);
                    Group.clearGroup(group);
                }
            }
            i22++;
        }
        for (int i5 = 0; i5 < entries.size(); i5++) {
            Entry entry = (Entry) entries.get(i5);
            Uri uri = entry.uri;
            Task task = null;
            int i7 = 0;
            while (true) {
                ArrayList children = group.isSelectedList;
                if (i7 >= children.size()) {
                    break;
                }
                if (!((Child) children.get(i7)).finished) {
                    Track track = ((Child) children.get(i7)).track;
                    // Only unfinished children are matched, and only the first match per entry is
                    // used.
                    if (track.getFile().equals(uri)) {
                        task = track.task;
                        break;
                    }
                }
                i7++;
            }
            if (task != null) {
                long l2 = entry.size;
                task.setSize(l2);
                task.setName(entry.name);
                // Progress is set only once the selected group has reached its total, so partial
                // batches update size and name without moving progress.
                if (Group.isSelected(group) && Group.getSize(group) == Group.getTotal(group)) {
                    task.setProgress(j, l2);
                }
            }
        }
        if (Group.isSelected(group)) {
            long size = Group.getSize(group);
            long total = Group.getTotal(group);
            Group.markReady(group);
            if (size == total) {
                Group.finishGroup(group);
            } else {
                group.setPageLimit(Group.getTotal(group));
            }
        } else if (Group.getPostUpdate(group) != -9223372036854775807L && group.applyOption) {
            group.setPageLimit(Group.getPostUpdate(group));
            Group.clearGroup(group);
        }
    }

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

    @Override
    public void onError(Exception e) {
        DebugLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler b = (Handler) eventHolder.primary;
        if (b != null) {
            b.post(new ErrorNotify(eventHolder, e, 1));
        }
    }

    @Override
    public void bindParseView(int i2, View view) {
        TextView textView = (TextView) view.findViewById(R.id.tvParse);
        // -1 is opaque white as an ARGB int; default parse entries take the theme color instead,
        // falling back to 0 when the attribute is missing.
        int i3 = -1;
        if (((ParseBean) ((ParseAdapter) this.primary).getData().get(i2)).isDefault()) {
            // The styled attributes come from the top activity on the stack, so the stack must not
            // be empty here; recycle returns the TypedArray to the pool.
            TypedArray obtainStyledAttributes = ((Activity) ActivityStack.stack.lastElement()).obtainStyledAttributes(R.styleable.themeColor);
            i3 = obtainStyledAttributes.getColor(R.styleable.themeColor_color_theme, 0);
            obtainStyledAttributes.recycle();
        }
        textView.setTextColor(i3);
    }

    /**
     * Message codes: 1000 shows loading, 1001 hides it, 1002 animates the top and bottom bars in,
     * 1003 animates them out, 1004 polls until playback starts. A finished controller ignores all
     * of them.
     */
    @Override
    public void handleMessage(Message message) {
        LiveController controller = (LiveController) this.primary;
        if (controller.markedDone) {
            return;
        }
        int i2 = message.what;
        if (i2 == 1000) {
            controller.loadingView.setVisibility(View.VISIBLE);
            if (controller.showInfo) {
                controller.infoView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (i2 == 1001) {
            controller.loadingView.setVisibility(View.GONE);
            if (controller.showInfo) {
                controller.infoView.setVisibility(View.VISIBLE);
                return;
            }
        } else if (i2 == 1002) {
            controller.topView.setVisibility(View.VISIBLE);
            controller.topView.setAlpha(0.0f);
            View view2 = controller.topView;
            // Bars start half their height off position and slide back to 0 over 250 ms; with
            // height 120 the top bar starts at -60 and the bottom bar at +60.
            view2.setTranslationY((float) (-view2.getHeight() / 2));
            controller.topView.animate().translationY(0.0f).alpha(1.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(null);
            controller.bottomView.setVisibility(View.VISIBLE);
            controller.bottomView.setAlpha(0.0f);
            View view3 = controller.bottomView;
            view3.setTranslationY((float) (view3.getHeight() / 2));
            controller.bottomView.animate().translationY(0.0f).alpha(1.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(null);
            controller.bottomView.requestFocus();
            // 255 ms is just after the 250 ms show animation, so the hide timer is queued once the
            // bars have settled.
            controller.handler.postDelayed(controller.hideRunnable, 255);
            // The lock controls are shown only on devices with a touchscreen.
            if (((BaseActivity) controller.activity).getPackageManager().hasSystemFeature("android.hardware.touchscreen")) {
                controller.lockView.setVisibility(View.VISIBLE);
                controller.lockIcon.setVisibility(View.VISIBLE);
            }
            // Each skip flag suppresses one center focus request and is cleared, so only the next
            // show keeps focus where it was.
            if (controller.skipLock) {
                controller.skipLock = false;
            } else if (controller.skipFocus) {
                controller.skipFocus = false;
            } else {
                controller.centerView.requestFocus();
            }
        } else if (i2 == 1003) {
            controller.topView.animate().translationY((float) (-controller.topView.getHeight() / 2)).alpha(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(new HideListener(this, 0));
            controller.bottomView.animate().translationY((float) (controller.bottomView.getHeight() / 2)).alpha(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setListener(new HideListener(this, 1));
            controller.lockView.setVisibility(View.GONE);
            // markedDone was already checked on entry, so this test always passes here.
            if (!controller.markedDone) {
                controller.lockIcon.setVisibility(View.GONE);
            }
            BarHolder barHolder = controller.barHolder;
            if (barHolder != null) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) ((Wrapper) barHolder).primary;
                if (livePlayActivity.fullScreen) {
                    ImmersionBar with = ImmersionBar.with(livePlayActivity);
                    with.hideBar(WindowFlags.FLAG_HIDE_BAR);
                    with.init();
                }
            }
        } else if (i2 == 1004) {
            if (controller.isPlaying()) {
                controller.speedView.setSpeed(Util.getSpeed());
                return;
            }
            // Re-posts itself every 100 ms until isPlaying is true, then updates the speed once.
            controller.handler.sendEmptyMessageDelayed(1004, 100L);
        }
    }

    @Override
    public void onPermissionResult(ArrayList arrayList, boolean z) {
        switch (kind) {
            case 1:
                if (z) {
                    ToastHelper.show("获取存储权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((StorageHost) this.primary).getContext(), arrayList);
                    return;
                }
                ToastHelper.show("获取存储权限失败");
                return;
            case 14:
                if (z) {
                    ToastHelper.show("获取通知权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((NotificationRequest) this.primary).activity, arrayList);
                    return;
                }
                ToastHelper.show("获取通知权限失败");
                return;
            case 16:
                if (z) {
                    ToastHelper.show("获取通知权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((NotificationPrompt) this.primary).owner.activity, arrayList);
                    return;
                }
                ToastHelper.show("获取通知权限失败");
                return;
            default:
                if (z) {
                    ToastHelper.show("获取存储权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((StorageClient) this.primary).getContext(), arrayList);
                    return;
                }
                ToastHelper.show("获取存储权限失败");
                return;
        }

    }

    public void refresh() {
    }

    public void onStep(int i, boolean z) {
        Pool pool = (Pool) primary;
        if (z) {
            pool.add(i);
        } else {
            // Only a null check on pool; a false flag adds nothing.
            pool.getClass();
        }
    }

    @Override
    public void onProgress(int i2, long j, long j2) {
        HandlerHolder eventHolder = ((Session) this.primary).sessionHandler;
        Handler b = (Handler) eventHolder.primary;
        if (b != null) {
            b.post(new Progress(eventHolder, i2, j, j2, 0));
        }
    }

    @Override
    public long getOffset(long j, long j2) {
        return 0;
    }

    @Override
    public void onFinished(long j) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler b = (Handler) eventHolder.primary;
        if (b != null) {
            b.post(new Finished(eventHolder, j));
        }
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onTaskStart(LoadJob obj, long j, long j2, boolean z) {
        int r1 = kind;
        switch (r1) {
            case 21:
                Task task = (Task) obj;
                return;
            default:
                MediaJob job = (MediaJob) obj;
                return;
        }
    }

    public void notifyIndices(int... iArr) {
        Pool pool = (Pool) primary;
        pool.getClass();
        for (int i2 : iArr) {
            pool.add(i2);
        }
    }

    public void setError(String str, IOException iOException) {
        IOException iOException2;
        if (iOException == null) {
            iOException2 = new IOException(str);
        } else {
            iOException2 = new IOException(str, iOException);
        }
        ((Group) this.primary).error = iOException2;
    }

    @Override
    public void closeDialog() {
        ((BaseDialog) primary).dismiss();
    }

    /**
     * Result codes map to ProfileInstaller names, with 9 and unknown codes giving an empty label.
     * Codes 6, 7 and 8 are logged as errors with the Serializable cast to Throwable, so callers
     * must pass a Throwable there.
     */
    @Override
    public void onInstallResult(int i2, Serializable serializable) {
        String str;
        if (i2 == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (i2 == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (i2 == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i2 == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (i2 == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i2 == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i2 == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (i2 == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else if (i2 == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (i2 != 11) {
            str = "";
        } else {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        if (i2 == 6 || i2 == 7 || i2 == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.primary).setResultCode(i2);
    }

    /**
     * The dialog is stored in primary before it is shown, so dismissDialog can close it; touching
     * outside does not cancel it.
     */
    public void showDialog(Context context, String str, LoadingListener listener2) {
        LoadingDialog r3 = new LoadingDialog(context);
        r3.callback = null;
        r3.setCanceledOnTouchOutside(false);
        r3.setOnCancelListener(new CancelListener(r3, 1));
        primary = r3;
        ((TextView) r3.findViewById(R.id.loadingMsg)).setText(str);
        ((LoadingDialog) primary).setOnListener(listener2);
        ((LoadingDialog) primary).show();
    }

    @Override
    public void onFinish(TrackConfig v) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler b = (Handler) eventHolder.primary;
        if (b != null) {
            b.post(new Notify(eventHolder, v, 0));
        }
    }

    @Override
    public void onPermissionGranted(boolean z) {
        switch (kind) {
            case 1:
                if (z) {
                    ToastHelper.show("已获得存储权限");
                    ((StorageHost) this.primary).onStorageGranted();
                    return;
                }
                return;
            case 14:
                if (z) {
                    ((NotificationRequest) this.primary).activity.contentView.postDelayed(new Runner(this, 2), 300);
                    return;
                }
                return;
            case 16:
                if (z) {
                    ((NotificationPrompt) this.primary).owner.contentView.postDelayed(new Runner(this, 4), 300);
                    return;
                }
                return;
            default:
                if (z) {
                    ToastHelper.show("已获得存储权限");
                    ((StorageClient) this.primary).onStorageGranted();
                    return;
                }
                return;
        }
    }

    @Override
    public LoadAction onTaskAction(LoadJob obj, long j, long j2, IOException iOException, int i) {
        int r1 = kind;
        switch (r1) {
            case 21:
                Task task = (Task) obj;
                Group group = (Group) primary;
                // While building, a BindException cause is retried up to three times (retryCount
                // 0, 1, 2 retry, 3 fails); other errors are kept as the group failure. Outside
                // building the error goes to group.error. Every path but the retry ends in FAIL.
                if (group.isBuilding) {
                    // getCause is read without a null check, so iOException must not be null on
                    // this path.
                    if (iOException.getCause() instanceof BindException) {
                        int i2 = group.retryCount;
                        group.retryCount = i2 + 1;
                        if (i2 < 3) {
                            return Action.RETRY;
                        }
                    } else {
                        group.failure = new Failure(task.primary.uri.toString(), iOException);
                    }
                } else {
                    group.error = iOException;
                }
                return Action.FAIL;
            default:
                MediaJob job = (MediaJob) obj;
                if (!((JobOwner) primary).released) {
                    ((JobOwner) primary).callback.getClass();
                }
                return Action.FAIL;
        }
    }

    @Override
    public void onUpdate() {
        BaseSession session = (Session) this.primary;
        CapabilitiesListener listener;
        // The listener is read under the session lock but called outside it, so the callback never
        // runs while the lock is held.
        synchronized (session.lock) {
            listener = session.capabilitiesListener;
        }
        if (listener != null) {
            ((CapabilitiesHandler) listener).onCapabilitiesChanged();
        }
    }

    @Override
    public void attachActivity(Activity activity, LayoutInfo element) {
        AppUtils.checkNotNullWithMessage(activity, "activity");
        // The registry list is copy-on-write, so listeners can be added or removed while this loop
        // runs without breaking it.
        for (Item aVar : (CopyOnWriteArrayList<Item>) ((CallbackRegistry) this.primary).items) {
            if (!Globals.isAttached(aVar.uri, activity)) {
                continue;
            }
            aVar.holder = element;
            ListenerTask listenerTask = new ListenerTask(aVar, element, 3);
            aVar.task.execute(listenerTask);
        }
    }

    @Override
    public void onParsed(String str, String str2, HashMap hashMap) {
        switch (kind) {
            case 13:
                if (!TextUtils.isEmpty(str2) && !TextUtils.equals(str2, "302")) {
                    ToastHelper.show("解析来自:" + str2);
                }
                if (TextUtils.equals(str2, "302")) {
                    ((PlayActivity) this.primary).flag = true;
                }
                ((PlayActivity) this.primary).showMessage("解析完成，准备播放", false, false);
                ((PlayActivity) this.primary).loadUrl(str, hashMap);
                return;
            default:
                if (!TextUtils.isEmpty(str2) && !TextUtils.equals(str2, "302")) {
                    ToastHelper.show("解析来自:" + str2);
                }
                if (TextUtils.equals(str2, "302")) {
                    ((PlayActivity) this.primary).flag = true;
                }
                ((PlayActivity) this.primary).showMessage("解析完成，准备播放", false, false);
                ((PlayActivity) this.primary).loadUrl(str, hashMap);
                return;
        }
    }

    @Override
    public void onBufferUpdate(LoadJob obj, long j, long j2) {
        int r1 = kind;
        switch (r1) {
            case 21:
                Task task = (Task) obj;
                Group group = (Group) primary;
                // With live children, the child owning this task stops loading and the state
                // holder is set to 1; with none left, the group errors only when applyOption is
                // off.
                if (group.getCount() != 0) {
                    int r0 = 0;
                    while (true) {
                        if (r0 >= group.isSelectedList.size()) {
                            break;
                        }
                        Child jVar = (Child) group.isSelectedList.get(r0);
                        if (jVar.track.task == task) {
                            jVar.cancelLoad();
                            break;
                        }
                        r0++;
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
                MediaJob job = (MediaJob) obj;
                return;
        }
    }

    @Override
    public void setPrepared() {
        ((Session) primary).bufferingFlag = true;
    }

    /**
     * A List is taken to hold Parcels; each is rewound to position 0 before parsing and recycled
     * after, so the parcels cannot be read again. Any other object, or null, sends a null result.
     */
    public void sendResult(Object obj) {
        ArrayList arrayList = null;
        MediaBrowserService.Result result = (MediaBrowserService.Result) this.primary;
        if (obj instanceof List) {
            List list = (List) obj;
            if (list != null) {
                arrayList = new ArrayList<>(list.size());
                for (Parcel parcel : (List<Parcel>) list) {
                    parcel.setDataPosition(0);
                    arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }
        } else if (obj instanceof Parcel) {
            Parcel parcel = (Parcel) obj;
            parcel.setDataPosition(0);
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            return;
        }
        result.sendResult(arrayList);
    }

    @Override
    public void release() {
        new Thread(new Worker(3)).start();
    }

    @Override
    public long getPosition(long j) {
        return 0;
    }

    @Override
    public long getSeekTime(long j, long j2) {
        // Long.MIN_VALUE + 1, the same "no value" marker used in syncFiles.
        return -9223372036854775807L;
    }

    @Override
    public long getDuration(long j) {
        return 1L;
    }

    @Override
    public long clamp(long j, long j2) {
        return j2;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        HandlerHolder eventHolder = ((Session) primary).sessionHandler;
        Handler b = (Handler) eventHolder.primary;
        if (b != null) {
            b.post(new Visibility(eventHolder, z, 0));
        }
    }

    @Override
    public void onBind(int i, View v) {
    }

    // Registers each migration under the 4 -> 5 schema step.
    public void addMigrations(SchemaMigration... migrationArr) {
        AppUtils.checkNotNullWithMessage(migrationArr, "migrations");
        for (SchemaMigration migrationVar : migrationArr) {
            migrationVar.getClass();
            LinkedHashMap linkedHashMap = (LinkedHashMap) primary;
            Integer integer = 4;
            Object o = linkedHashMap.get(integer);
            if (o == null) {
                o = new TreeMap<>();
                linkedHashMap.put(integer, o);
            }
            TreeMap treeMap = (TreeMap) o;
            if (treeMap.containsKey(5)) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(5)) + " with " + migrationVar);
            }
            treeMap.put(5, migrationVar);
        }
    }

    @Override
    public long getLength(long j, long j2) {
        return 0L;
    }

    @Override
    public void onRetry() {
        WakeupListener listener = ((Session) primary).wakeupListener;
        if (listener != null) {
            listener.onWakeup();
        }
    }

    @Override
    public void onPrepare() {
        Group group = (Group) this.primary;
        group.primary.post(new Prepare(group, 1));
    }

    public void onResult(Failure v) {
        // A transport failure errors the whole group unless applyOption is set; every other
        // failure is only stored.
        if (!(v instanceof TransportFailure) || ((Group) this.primary).applyOption) {
            ((Group) this.primary).failure = v;
        } else {
            Group.error(((Group) this.primary));
        }
    }

    public void loadItems(TimelineInfo d, ItemList specs) {
        Group group = (Group) this.primary;
        for (int i2 = 0; i2 < specs.size(); i2++) {
            TrackSpec s = (TrackSpec) specs.get(i2);
            // Each child is added to the list before it starts loading, so callbacks fired during
            // startLoading can find it.
            Child jVar = new Child(group, s, i2, group.kind);
            group.isSelectedList.add(jVar);
            jVar.startLoading();
        }
        // The timeline result is reported only after all children have been started.
        Group.getItemAt(group).onResult(d);
    }

    @Override
    public void markRefreshed() {
        WakeupListener listener = ((Session) primary).wakeupListener;
        if (listener != null) {
            listener.owner.sleepRequested = true;
        }
    }

    public void focusView() {
        View view = (View) this.primary;
        if (view == null) {
            return;
        }
        View target;
        // Editors and views in edit mode take focus themselves; other views use the current focus
        // in their window, then fall back to the content root.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            target = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            target = view;
        }
        if (target == null) {
            target = view.getRootView().findViewById(android.R.id.content);
        }
        // The focus work is posted only when the window has focus, since focus changes in an
        // unfocused window do not take effect.
        if (target != null && target.hasWindowFocus()) {
            target.post(new Focus(2, target));
        }
    }

    @Override
    public SourceInfo getSource(long j) {
        return (SourceInfo) primary;
    }

    @Override
    public String formatLabel(Object obj) {
        int r1 = kind;
        Integer num = (Integer) obj;
        switch (r1) {
            case 3:
                return Util.getLabel(num);
            default:
                SettingsBinding binding = ((LanguageSetting) this.primary).secondary;
                int intValue = num;
                binding.getClass();
                // 0 is shown as Chinese; every other value is shown as English.
                if (intValue == 0) {
                    return "中文";
                }
                return "英文";
        }
    }

    @Override
    public void applyOption(int i, Object obj) {
        int r1 = kind;
        Integer num = (Integer) obj;
        switch (r1) {
            case 3:
                LivePlayActivity livePlayActivity = ((ScaleOption) this.primary).activity;
                int intValue = num;
                BaseVideoView videoView = livePlayActivity.videoView;
                String channelName = livePlayActivity.currentChannel.getChannelName();
                HandlerHolder scaleHolder = livePlayActivity.scaleConfig;
                scaleHolder.getClass();
                videoView.setScreenScaleType(intValue);
                JSONObject jSONObject = (JSONObject) scaleHolder.secondary;
                try {
                    jSONObject.put("sc", intValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A scale setting equal to the defaults removes the channel's cache entry, so only
                // channels that differ keep a stored override.
                if (jSONObject.toString().equals(((JSONObject) scaleHolder.primary).toString())) {
                    Cache.delete(channelName);
                } else {
                    Cache.put(channelName, jSONObject);
                }
                scaleHolder.secondary = jSONObject;
                return;
            default:
                num.getClass();
                Cache.put("language", num);
                ((LanguageSetting) this.primary).secondary.label.setText(num.intValue() == 0 ? "中文" : "英文");
        }
    }

    @Override
    public void onParseFailed(String str) {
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
    public void resetTextColor(int i, View view) {
        ((TextView) view.findViewById(R.id.tvParse)).setTextColor(-1);
    }

    /**
     * Kind 24 wraps a callback registry, which must not be null.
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

    public Dispatcher(Object holder2, int kind) {
        this.kind = kind;
        this.primary = holder2;
    }
}
