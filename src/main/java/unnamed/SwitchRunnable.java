/*
 * Bundles many unrelated deferred actions into one Runnable. Each instance carries an integer
 * kind, a target and a payload, and run() switches on the kind, casts the two objects and performs
 * one action. The actions include notifying app listeners, uploading a backup over WebDAV,
 * applying a batched playback-info update to a player, turning a JSON extension result into
 * playback or a parse, and scheduling a delayed initialization. The fields are final and set once
 * at construction, so an instance can be handed to an executor or handler and run later. Each run
 * works only on its own fields and the shared state reachable through the objects it casts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.media3.common.Format;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Io;
import com.github.catvod.utils.Json;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SiteBean;
import com.github.tvbox.osc.player.service.NotificationService;
import com.github.tvbox.osc.ui.activity.BackupActivity;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.ParentFrameLayout;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.fourthline.cling.model.meta.Device;
import org.json.JSONObject;

/**
 * One class serves every kind; the caller must pair each kind with the target and payload types
 * its branch casts to, or run() fails with a ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Kinds 0 to 28 have their own branch; any other value, negative included, takes the default
     * stream-state branch.
     */
    public final int taskType;
    /**
     * What target holds depends on taskType; for example an App for kind 0, a File for kinds 19
     * and 20, a Collection of devices for kind 5.
     */
    public final Object target;
    public final Object payload;

    /**
     * Arguments come as target, payload, kind, while the fields are listed kind first.
     */
    public SwitchRunnable(Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AppComponent component = ((App) this.target).component;
                CopyOnWriteArraySet listeners = component.listeners;
                // Iterates over a private ArrayList copy, so listeners added or removed from
                // inside onEvent do not change who is called in this pass.
                Iterator it = new ArrayList(listeners).iterator();
                while (it.hasNext()) {
                    ((AppListener) it.next()).onEvent((String) this.payload);
                }
                return;
            }
            case 1: {
                Runnable runnable = (Runnable) this.payload;
                ExecutionGuard guard = (ExecutionGuard) this.target;
                // The finally block makes onFinished run even when the wrapped runnable throws;
                // the exception still propagates out of run().
                try {
                    runnable.run();
                } finally {
                    guard.onFinished();
                }
                return;
            }
            case 2: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                EventDispatcher analytics = ((PlayerComponentListener) dispatcher.listener).player.analyticsCollector;
                // The event time is read once and used both as the sendEvent argument and inside
                // the event object, so the two always agree.
                EventTime eventTime = analytics.readingEventTime();
                String name = (String) this.payload;
                analytics.sendEvent(eventTime, 1012, new AnalyticsEvent(eventTime, name, 27));
                return;
            }
            case 3: {
                File file = (File) this.payload;
                Context context = (BackupActivity) this.target;
                // A null setting means WebDAV was never configured; the branch only shows a
                // message and skips all network calls.
                String config = Cache.get("webdav_sync", null);
                if (config == null) {
                    ToastHelper.show("\u8bf7\u5148\u914d\u7f6eWebDav");
                } else {
                    try {
                        JsonObject webDav = JsonParser.parseString(config).getAsJsonObject();
                        // The remote folder is the configured url with the app name and a slash
                        // appended; a url of "dav/" and a name of "Box" give "dav/Box/". The url
                        // is expected to end with a separator.
                        String baseUrl = webDav.get("url").getAsString() + context.getString(R.string.app_name) + "/";
                        Sardine sardine = new OkHttpSardine();
                        sardine.setCredentials(webDav.get("username").getAsString(), webDav.get("password").getAsString());
                        DebugLog.print(baseUrl);
                        // The app folder is created first so the later put has an existing parent
                        // collection.
                        if (!sardine.exists(baseUrl)) {
                            sardine.createDirectory(baseUrl);
                        }
                        // Any existing "sqlite" entry is deleted before uploading, so the put
                        // replaces the old backup instead of landing next to it.
                        if (sardine.exists(baseUrl + "sqlite")) {
                            sardine.delete(baseUrl + "sqlite");
                        }
                        sardine.put(baseUrl + "sqlite", file, "UTF-8");
                        // Only the database file is uploaded; a leftover "hawk" entry from an
                        // earlier backup is removed and not rewritten.
                        if (sardine.exists(baseUrl + "hawk")) {
                            sardine.delete(baseUrl + "hawk");
                        }
                        ToastHelper.show("WebDav\u5907\u4efd\u5b8c\u6210\uff01");
                    } catch (Exception e) {
                        ToastHelper.show("WebDav\u5907\u4efd\u51fa\u73b0\u4e00\u70b9\u95ee\u9898");
                    }
                }
                // The dialog is dismissed on both paths, after an upload attempt and when no
                // WebDAV setting exists.
                Dispatcher.dismissDialog();
                return;
            }
            case 4:
                ((Dispatcher) this.target).dispatch(this.payload);
                return;
            case 5:
                // Each device in the collection is registered in the collection's iteration order.
                for (Device device : (Collection<Device>) this.target) {
                    ((DeviceRegistry) this.payload).register(device);
                }
                return;
            case 6:
                ((ServiceHost) this.target).notifyState((StateInfo) this.payload);
                return;
            case 7: {
                LooperHolder looperHolder = (LooperHolder) this.target;
                HandlerConfig handlerConfig = looperHolder.config;
                // A job is created and queued only while enabled is non-zero and the holder's flag
                // is false; otherwise the format is ignored.
                if (handlerConfig.enabled != 0 && !looperHolder.flag) {
                    looperHolder.job = handlerConfig.createTask(handlerConfig.looper, looperHolder.kind, (Format) this.payload, false);
                    handlerConfig.pending.add(looperHolder);
                }
                return;
            }
            case 8: {
                UriHolder uriHolder = (UriHolder) this.target;
                // active is cleared before the new uri is set.
                uriHolder.active = false;
                uriHolder.setUri((Uri) this.payload);
                return;
            }
            case 9: {
                DetailActivity activity = (DetailActivity) this.target;
                DetailExecutor executor = activity.detailExecutor;
                // When the activity has no executor the request is dropped silently; otherwise a
                // kind-2 DetailTask for this id and the activity's current source key runs on it.
                if (executor != null) {
                    String sourceKey = activity.sourceKey;
                    String id = (String) this.payload;
                    DetailTask task = new DetailTask(executor, id, sourceKey, 2);
                    executor.executor.execute(task);
                }
                return;
            }
            case 10:
                DriveActivity.handleSave((DriveActivity) ((DriveRef) ((DynamicWrapper) this.target).payload).value, (String) this.payload);
                return;
            case 11: {
                PlayerCore player = (PlayerCore) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.payload;
                // Acknowledgements are subtracted at once, but the snapshot is applied only when
                // the count reaches zero. With 3 pending, an update carrying 2 leaves 1 and
                // applies nothing; a later update carrying 1 brings it to 0 and applies that later
                // snapshot.
                int pendingAcks = player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity reason is recorded even while acknowledgements are still
                // pending, so the last reason seen before the count reaches zero is the one
                // reported.
                if (update.positionDiscontinuity) {
                    player.discontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (pendingAcks == 0) {
                    PlaybackSnapshot newInfo = (PlaybackSnapshot) update.playbackInfo;
                    MediaTimeline newTimeline = newInfo.timeline;
                    // Going from a non-empty timeline to an empty one resets the masked window
                    // index to -1 and the masked position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((CombinedTimeline) newTimeline).timelines);
                        // The new timeline must have exactly one child timeline per stored
                        // snapshot; each snapshot then takes the child at the same index.
                        AppUtils.checkStateTrue(timelines.size() == player.snapshots.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaSourceSnapshot) player.snapshots.get(i)).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    boolean discontinuity;
                    // Stays UNSET unless a real discontinuity is found below.
                    long discontinuityStartUs = Group.UNSET;
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is reported unless the period key is the same
                        // and the new discontinuity position equals the current position.
                        discontinuity = !(newInfo.periodKey.equals(player.playbackInfo.periodKey)
                                && newInfo.discontinuityPositionUs == player.playbackInfo.positionUs);
                        if (discontinuity) {
                            // For a non-ad period in a non-empty timeline the period-relative
                            // position is turned into a window position: 2,000,000 us in a period
                            // that starts 500,000 us into its window gives 2,500,000 us. Otherwise
                            // the raw position is used.
                            if (!newTimeline.isEmpty() && !newInfo.periodKey.isAd()) {
                                MediaPeriodKey periodKey = newInfo.periodKey;
                                long positionUs = newInfo.discontinuityPositionUs;
                                TimelinePeriod period = player.period;
                                newTimeline.fillPeriodByUid(periodKey.periodUid, period);
                                discontinuityStartUs = positionUs + period.positionInWindowUs;
                            } else {
                                discontinuityStartUs = newInfo.discontinuityPositionUs;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // Cleared before the update so the next batch of acknowledgements starts
                    // without a stale discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(newInfo, 1, discontinuity, player.discontinuityReason, discontinuityStartUs, -1);
                }
                return;
            }
            case 12: {
                QueuedMessage message = (QueuedMessage) this.payload;
                try {
                    // acquires and releases the message's lock before delivery
                    synchronized (message) {
                    }
                    // markProcessed(true) runs in finally, so the message is marked processed even
                    // when its handler throws.
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (PlaybackFailure e) {
                    DebugLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 13: {
                VariantHolder holder = (VariantHolder) this.target;
                FloatWindow controller = (FloatWindow) this.payload;
                // The window is registered under its config's float tag only when createWindow
                // returns true. The map receives holder.second, not the controller passed as
                // payload.
                if (controller.createWindow()) {
                    ConcurrentHashMap windows = FloatRegistry.tags;
                    String floatTag = ((FloatConfig) holder.first).getFloatTag();
                    windows.put(floatTag, (FloatWindow) holder.second);
                }
                return;
            }
            case 14: {
                FloatWindow controller = (FloatWindow) this.target;
                ParentFrameLayout layout = (ParentFrameLayout) this.payload;
                TouchHandler touchUtils = controller.touchUtils;
                WindowManager.LayoutParams params = controller.getParams();
                WindowManager manager = controller.getWindowManager();
                // Bounds are measured before the position is updated, so the update works from the
                // layout's current size.
                touchUtils.measureBounds(layout, params);
                touchUtils.updatePosition(layout, params, manager);
                return;
            }
            case 15: {
                StrictModeViolation strictModeViolation = (StrictModeViolation) this.target;
                // The violation is logged with the fragment name, then thrown from run(), ending
                // whatever thread or handler runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + ((String) this.payload), strictModeViolation);
                throw strictModeViolation;
            }
            case 16: {
                MultiWrapper multiWrapper = ((WrapperHolder) this.target).wrapper;
                Uri uri = ((UriSource) this.payload).uri;
                ((UriHolder) ((ServiceHolder) multiWrapper.target).target.entries.get(uri)).setEnabled(true);
                return;
            }
            case 17:
                ((HomeScreen) this.target).titleView.setText(((SiteBean) this.payload).getName());
                return;
            case 18: {
                LiveUrlCallback callback = (LiveUrlCallback) this.target;
                String url = (String) this.payload;
                // Thread.interrupted() also clears the interrupt flag. An interrupted thread
                // delivers nothing to the callback.
                if (!Thread.interrupted()) {
                    try {
                        // The flag is set before the lookup. If anything throws, the callback
                        // still gets a result: the unchanged url.
                        ResultRegistry.registry.set(Boolean.TRUE);
                        callback.onResult(ResultRegistry.registry.lookup(url));
                    } catch (Exception e) {
                        callback.onResult(url);
                    }
                }
                return;
            }
            case 19:
                // Kinds 19 and 20 differ only in payload: a String here, a byte array in kind 20.
                Io.write((File) this.target, (String) this.payload);
                return;
            case 20:
                Io.write((File) this.target, (byte[]) this.payload);
                return;
            case 21:
                ((ValueSink) this.payload).accept(((ImageHolder) this.target).getCount());
                return;
            case 22: {
                NotificationService service = ((NotifHolder) this.target).service;
                service.largeIcon = (Bitmap) this.payload;
                // The icon is stored whether or not permission is granted; the notification is
                // shown only when the check returns 0, Android's PERMISSION_GRANTED value.
                if (PermissionUtils.check(service, "android.permission.POST_NOTIFICATIONS") == 0) {
                    new NotificationBuilder(service).show(service.buildNotification());
                }
                return;
            }
            case 23: {
                LinkedHashMap params = (LinkedHashMap) this.payload;
                ParseTask parseTask = (ParseTask) this.target;
                JSONObject jsonObject;
                try {
                    // Any Throwable from the script call, errors included, is reported as a
                    // failure of this source by name.
                    jsonObject = ScriptHolder.get().jsonExt(parseTask.sourceBean.getUrl(), params, parseTask.webUrl);
                } catch (Throwable e) {
                    parseTask.notifyFailed(parseTask.sourceBean.getName());
                    return;
                }
                // A null result, a missing "url" key or an empty url are all treated as failure.
                if (jsonObject == null || !jsonObject.has("url") || jsonObject.optString("url").isEmpty()) {
                    parseTask.notifyFailed(parseTask.sourceBean.getName());
                    return;
                }
                HashMap headers = null;
                // Headers are created lazily, so they stay null when neither "header" nor "ua" is
                // present. If reading "header" throws partway, the entries already copied are
                // kept.
                if (jsonObject.has("header")) {
                    try {
                        JSONObject header = jsonObject.getJSONObject("header");
                        Iterator<String> keys = header.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (headers == null) {
                                headers = new HashMap();
                            }
                            headers.put(key, header.getString(key));
                        }
                    } catch (Throwable ignored) {
                    }
                }
                // "ua" is applied after the header object, so a trimmed "ua" value replaces any
                // "User-Agent" entry copied from "header".
                if (jsonObject.has("ua")) {
                    String userAgent = jsonObject.optString("ua").trim();
                    if (headers == null) {
                        headers = new HashMap();
                    }
                    headers.put("User-Agent", userAgent);
                }
                // Only parse == 1 routes the url through UrlParser and a new type-0 ParseBean
                // carrying the headers as JSON; any other value, including the default 0, plays
                // the url directly.
                int parse = jsonObject.optInt("parse", 0);
                String url = jsonObject.optString("url", "");
                if (parse == 1) {
                    String parsedUrl = UrlParser.parse(url);
                    ParseBean parseBean = new ParseBean();
                    parseBean.setType(0);
                    parseBean.setName(jsonObject.optString("jxFrom"));
                    ParseBean.Ext ext = new ParseBean.Ext();
                    ext.setHeader(Json.gson().toJson(headers));
                    parseBean.setExt(ext);
                    // The parse is not started here; a kind-0 ParseStartTask is posted through
                    // App.postTask.
                    App.postTask(new ParseStartTask(parseTask, parseBean, parsedUrl, 0));
                    return;
                }
                parseTask.play(url, jsonObject.optString("jxFrom"), headers);
                return;
            }
            case 24: {
                ParseTask parseTask = (ParseTask) this.target;
                ParseBean parseBean = (ParseBean) this.payload;
                // The bean is started with a kind-16 ParseStep bound to the same task and bean.
                parseTask.start(parseBean, new ParseStep(parseTask, 16, parseBean, false));
                return;
            }
            case 25: {
                Reporter reporter = ((ParseTask) this.target).reporter;
                // Messages are dropped when no reporter is attached.
                if (reporter != null) {
                    reporter.report((String) this.payload);
                }
                return;
            }
            case 26: {
                PlayActivity playActivity = (PlayActivity) this.target;
                String message = (String) this.payload;
                // The same string is passed to playUrl and shown as the toast. With auto source
                // change on, a kind-17 bus event is posted instead of the toast.
                playActivity.playUrl(message, false, true);
                if (AppUtils.isAutoChangeSource()) {
                    EventBusHolder.getDefault().post(new BusEvent(17, null));
                } else {
                    ToastHelper.show(message);
                }
                return;
            }
            case 27: {
                PlayActivity playActivity = (PlayActivity) this.target;
                String message = (String) this.payload;
                // Mirrors kind 26 but calls showMessage instead of playUrl.
                playActivity.showMessage(message, false, true);
                if (AppUtils.isAutoChangeSource()) {
                    EventBusHolder.getDefault().post(new BusEvent(17, null));
                } else {
                    ToastHelper.show(message);
                }
                return;
            }
            case 28: {
                Handler handler;
                // API 28 and newer get the handler from HandlerFactory; older versions build a
                // plain Handler. Both run on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.create(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                Random random = new Random();
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 ms and the total delay
                // falls between 5000 and 5999 ms.
                int delay = random.nextInt(Math.max(1000, 1));
                Context context = (Context) this.payload;
                handler.postDelayed(new DelayedInit(context, 1), delay + 5000);
                return;
            }
            default: {
                StreamState streamState = (StreamState) this.target;
                IcyHeaders icyHeaders = streamState.icyHeaders;
                TimeSource source = (TimeSource) this.payload;
                // With no ICY headers the given source is used; with ICY headers a fixed UNSET
                // source is stored. timeUs is still read from the given source either way.
                streamState.source = icyHeaders == null ? source : new FixedTimeSource(Group.UNSET);
                streamState.timeUs = source.getTime();
                // The end counts as reached only when the length is unknown and the source reports
                // UNSET; that selects next state 7, otherwise 1.
                boolean endReached = !streamState.lengthKnown && source.getTime() == Group.UNSET;
                streamState.endReached = endReached;
                streamState.nextState = endReached ? 7 : 1;
                // If nothing is pending the state is reset and the seek is skipped; otherwise the
                // sample queue seeks to the stored time.
                if (!streamState.pending) {
                    streamState.reset();
                    return;
                }
                streamState.sampleQueue.seekTo(streamState.timeUs, source.isFinished(), streamState.endReached);
                return;
            }
        }
    }

    /**
     * Always builds a kind-15 task; the name goes to payload and the violation to target, the
     * reverse of the argument order.
     */
    public SwitchRunnable(String name, StrictModeViolation violation) {
        this.taskType = 15;
        this.payload = name;
        this.target = violation;
    }
}
