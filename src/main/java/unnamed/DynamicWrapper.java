/*
 * Acts as one adapter object that implements many callback interfaces. The int kind picks the role
 * an instance plays, and payload holds the object that role forwards to or reads from. Most
 * methods cast payload to the type their role expects, such as an audio renderer, an async
 * request, a retrying HTTP call, a menu presenter or a content provider client. They then either
 * delegate to it or post a notification onto its handler. A method must only be called on an
 * instance whose payload has the matching type, or the cast throws ClassCastException. Static
 * helpers also build the list of DNS-over-HTTPS choices from built-in entries plus a shared custom
 * list.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.media3.common.Format;

import com.github.catvod.net.Doh;
import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Json;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.ApiActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;
import com.google.gson.Gson;
import com.lzf.easyfloat.widget.ParentFrameLayout;

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Multi-purpose callback: {@code kind} selects the role, {@code payload} holds the wrapped object.
 */
public class DynamicWrapper implements ContentBuilder, MenuCallback, MenuPresenterCallback, DialogCallback, StateCallback, Callback, ContentCallback, PlaybackCallback, RequestCallback, DecoderCallback, StreamCallback, Listener, ProgressCallback, SelectionCallback, HeaderCallback, ItemCallback {
    /**
     * Single-column projection used by queryThumbnailCursor, so each returned row carries only the
     * stored file path.
     */
    public static final String[] DATA_PROJECTION;
    /**
     * Fixed per instance; the storage-permission callbacks switch on it, treating 4 as the
     * activity role and any other value as the fragment role.
     */
    public final int kind;
    /**
     * Runtime type depends on the constructor and role; every method casts it without an
     * instanceof check.
     */
    public Object payload;

    static {
        DATA_PROJECTION = new String[]{"_data"};
    }

    /**
     * Leaves payload null; being public, it can be assigned afterwards, and queryProvider and
     * close tolerate a null payload.
     */
    public DynamicWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The null check runs before the holder is built, so a null view fails with the given message
     * and no TextViewHolder is created.
     */
    public DynamicWrapper(TextView view) {
        this.kind = 24;
        AppUtils.checkNotNullWithMessage(view, "textView cannot be null");
        this.payload = new TextViewHolder(view);
    }

    /**
     * setExtras, setFlags, setClipUri and buildContentInfo all cast payload to ContentInfo.Builder
     * and act on whatever getClip returned.
     */
    public DynamicWrapper(ClipData clipData, int flags) {
        this.kind = 12;
        this.payload = ContentInfoHelper.getClip(clipData, flags);
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the URI, which is
     * why close and queryProvider null-check payload.
     */
    public DynamicWrapper(Context context, Uri uri) {
        this.kind = 29;
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 9 gets a BufferPool, and kind 19 gets the deque used by recycleItem and
     * obtainPooledItem. Every other kind gets an AudioAttributes.Builder, which
     * toAudioAttributesImpl later builds.
     */
    public DynamicWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.payload = new BufferPool(2);
                return;
            case 19:
                this.payload = new ArrayDeque<>();
                return;
            default:
                this.payload = new AudioAttributes.Builder();
                return;
        }
    }

    public DynamicWrapper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Names come out in the same order as getDohList, so a position from getDohIndex selects the
     * matching name.
     */
    public static ArrayList getDohNames() {
        ArrayList list = new ArrayList<>();
        for (Doh doh : (ArrayList<Doh>) getDohList()) {
            list.add(doh.getName());
        }
        return list;
    }

    /**
     * indexOf relies on Doh equality; when the saved server is not in the list it returns -1, and
     * Math.max turns that into 0, the first built-in entry.
     */
    public static int getDohIndex() {
        return Math.max(0, getDohList().indexOf(getDoh()));
    }

    /**
     * When parsing yields null, a fresh Doh is returned, so callers never receive null.
     */
    public static Doh getDoh() {
        String json = Cache.get("setting_doh", "");
        Doh doh = new Gson().fromJson(json, Doh.class);
        return doh == null ? new Doh() : doh;
    }

    // Built-in DoH servers, followed by any custom ones
    public static ArrayList getDohList() {
        ArrayList list = new ArrayList<>();
        String[] names = {"\u7cfb\u7edf", "\u817e\u8baf", "\u963f\u91cc", "360"};
        String[] urls = {"", "https://doh.pub/dns-query", "https://dns.alidns.com/dns-query",
                "https://doh.360.cn/dns-query"};
        // Pairs names[i] with urls[i] to build the four built-in entries in a fixed order.
        for (int i = 0; i < 4; i++) {
            list.add(new Doh().name(names[i]).url(urls[i]));
        }
        // Custom servers come from the shared static wrapper's payload; a null payload means there
        // are none and only the built-ins are returned.
        DynamicWrapper holder = Preconditions.dohWrapper;
        List custom = (List) holder.payload;
        if (custom == null) {
            return list;
        }
        // removeAll followed by addAll drops any built-in equal to a custom entry and puts every
        // custom entry last. If a custom entry equals the second built-in, the result is built-ins
        // one, three and four, then the custom list.
        list.removeAll(custom);
        list.addAll(custom);
        return list;
    }

    @Override
    public void close() {
        // Null-safe because the constructor may have stored null when no provider was found.
        ContentProviderClient client = (ContentProviderClient) this.payload;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets) {
        return ((CoordinatorLayout) this.payload).setWindowInsets(insets);
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Closing a submenu also closes its whole root menu before the presenter's own callback,
        // if any, is told.
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionMenuPresenter) this.payload).mCallback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only socket timeouts are retried, and only while retryCount is below the service
        // method's limit. Each retry fetches a fresh raw call and enqueues it with this same
        // wrapper, so its outcome returns here. With retryCount at 0 and a limit of 2, two
        // timeouts are retried and the third is reported. Other failures are reported unless the
        // call was cancelled, so cancellation stays silent.
        if ((e instanceof SocketTimeoutException) && ((RetryingCall) this.payload).retryCount < ((RetryingCall) this.payload).serviceMethod.getRetryCount()) {
            ((RetryingCall) this.payload).retryCount++;
            ((RetryingCall) this.payload).rawCall = ((RetryingCall) this.payload).serviceMethod.getRawCall();
            ((RetryingCall) this.payload).getClass();
            ((RetryingCall) this.payload).rawCall.enqueue(this);
        } else if (!call.isCanceled()) {
            ((RetryingCall) this.payload).notifyError(RequestError.create(call, null, e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        RetryingCall retryingCall = (RetryingCall) this.payload;
        // Only 404 and codes of 500 or more are reported as network errors. Every other code, for
        // example 401, goes through recovery and then conversion, while 503 skips straight to
        // NET_ERROR.
        if (code != 404 && code < 500) {
            // A response that tryRecoverResponse handles produces no further notification from
            // this method.
            if (retryingCall.tryRecoverResponse(call, response)) {
                return;
            }
            try {
                // A throwable from conversion or from either success notification lands in the
                // catch and is reported through notifyError with the response attached.
                Object body = retryingCall.serviceMethod.getConverter().convert(response);
                RetryingCall.notifySuccess(retryingCall, response.headers(), body);
                retryingCall.notifyResponse(RequestError.success(body, call, response));
            } catch (Throwable t) {
                retryingCall.notifyError(RequestError.create(call, response, t));
            }
            return;
        }
        retryingCall.notifyError(RequestError.create(call, response, ErrorCodes.NET_ERROR()));
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.payload, bundle);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.payload, flags);
    }

    @Override
    public void setHeaderText(String header) {
        // The header is saved before display; "0000" is still saved but shown as empty text.
        EpgHolder.saveSource(header);
        if (!"0000".equals(header)) {
            ((TitleHolder) this.payload).titleView.setText(header);
        } else {
            ((TitleHolder) this.payload).titleView.setText("");
        }
    }

    @Override
    public void setDialogContentView(Object owner) {
        // Acts only for a non-null owner and a fragment showing as a dialog. The view must have no
        // parent because it becomes the dialog's content, and nothing happens if the dialog does
        // not exist yet.
        if (owner != null) {
            androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.payload;
            if (dialogFragment.mShowsDialog) {
                View view = dialogFragment.requireView();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (dialogFragment.mDialog != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        StringBuilder sb = new StringBuilder("DialogFragment ");
                        sb.append(this);
                        sb.append(" setting the content view on ");
                        sb.append(String.valueOf(dialogFragment.mDialog));
                        Log.d("FragmentManager", sb.toString());
                    }
                    dialogFragment.mDialog.setContentView(view);
                }
            }
        }
    }

    @Override
    public void notifyConnectionFailed(Exception exc) {
        // cancel runs in finally, so the request is cancelled even if the failure handler throws.
        try {
            ((AsyncRequest) this.payload).onConnectionFailed(exc);
        } finally {
            ((AsyncRequest) this.payload).cancel();
        }
    }

    @Override
    public void postStateChange(TrackConfig event) {
        // The event is posted to the dispatcher's handler thread; with no handler set, the event
        // is silently dropped. The other renderer notifications below follow the same rule.
        HandlerHolder handlerHolder = ((FfmpegAudioRenderer) this.payload).eventDispatcher;
        Handler handler = (Handler) handlerHolder.handler;
        if (handler != null) {
            handler.post(new Notify(handlerHolder, event, 1));
        }
    }

    /**
     * Offers the input to each non-null decoder in array order. After every attempt, the buffer
     * status is copied from the shared state flags. The first decoder that succeeds resets the
     * offset to 0 and ends the loop. The method returns false when none succeed, or when the array
     * holds only nulls.
     */
    public boolean dispatchInput(InputBuffer inputBuffer, int length, boolean endOfStream) {
        DecoderContext decoderContext = (DecoderContext) this.payload;
        DecoderState decoderState = decoderContext.state;
        DecoderHolder decoderHolder = decoderState.holder;
        DecoderBuffer decoderBuffer = decoderContext.buffer;
        for (DecoderWrapper decoderWrapper : decoderHolder.array) {
            if (decoderWrapper != null) {
                boolean decoded = decoderWrapper.decode(inputBuffer, length, decoderBuffer, endOfStream, decoderState);
                inputBuffer.status = decoderState.flags.value;
                if (decoded) {
                    inputBuffer.offset = 0;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets a flag on the renderer; the renderer decides what the flag changes.
     */
    @Override
    public void enableDecoder() {
        ((FfmpegAudioRenderer) this.payload).audioSinkEnabled = true;
    }

    @Override
    public void onAudioSinkError(Exception exc) {
        // The error is logged before posting, so it is recorded even when no handler exists.
        DebugLog.error("DecoderAudioRenderer", "Audio sink error", exc);
        HandlerHolder handlerHolder = ((FfmpegAudioRenderer) this.payload).eventDispatcher;
        Handler handler = (Handler) handlerHolder.handler;
        if (handler != null) {
            handler.post(new ErrorNotify(handlerHolder, exc, 1));
        }
    }

    @Override
    public void setClipUri(Uri uri) {
        ContentInfoHelper.setClipUri((ContentInfo.Builder) this.payload, uri);
    }

    @Override
    public void onSourceUrlChanged(String url) {
        // Saves the URL, refreshes the activity's source list, and then broadcasts a ConfigMessage
        // on the default event bus, in that order.
        SourceHelper.saveSource(url);
        ((ApiActivity) this.payload).refreshSources();
        EventBusHolder.getDefault().post(new ConfigMessage(36, Boolean.TRUE));
    }

    @Override
    public void onStoragePermissionResult(ArrayList permissions, boolean neverAskAgain) {
        // Kind 4 reaches the ApiActivity through an ActivityHolder, while other kinds treat
        // payload as a StorageFragment. When the user chose never to be asked again, settings open
        // for the listed permissions; otherwise only a toast is shown.
        switch (this.kind) {
            case 4:
                if (neverAskAgain) {
                    ToastHelper.show("获取存储权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings((ApiActivity) ((ActivityHolder) this.payload).activity, permissions);
                    return;
                } else {
                    ToastHelper.show("获取存储权限失败");
                    return;
                }
            default:
                if (neverAskAgain) {
                    ToastHelper.show("获取存储权限失败,请在系统设置中开启");
                    PermissionUtils.openSettings(((StorageFragment) this.payload).getContext(), permissions);
                    return;
                } else {
                    ToastHelper.show("获取存储权限失败");
                    return;
                }
        }
    }

    @Override
    public void onAudioPositionUpdate(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        HandlerHolder handlerHolder = ((FfmpegAudioRenderer) this.payload).eventDispatcher;
        Handler handler = (Handler) handlerHolder.handler;
        if (handler != null) {
            handler.post(new Progress(handlerHolder, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 0));
        }
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        // Returns null when no client was acquired or the remote call fails. The selection is
        // fixed to one placeholder, so selectionArgs should hold exactly one value.
        if (this.payload == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) this.payload).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onPositionChanged(long positionUs) {
        HandlerHolder handlerHolder = ((FfmpegAudioRenderer) this.payload).eventDispatcher;
        Handler handler = (Handler) handlerHolder.handler;
        if (handler != null) {
            handler.post(new Finished(handlerHolder, positionUs));
        }
    }

    @Override
    public void notifyExpired() {
        try {
            ((AsyncRequest) this.payload).onExpire();
        } finally {
            ((AsyncRequest) this.payload).cancel();
        }
    }

    @Override
    public void removeHistory(String history) {
        // Removes only the first matching entry. Since indexOf never returns a value at or above
        // size, the check effectively filters -1. The list is saved as JSON under "epg_history"
        // only when something was removed.
        List historyList = EpgHolder.getHistory();
        int index = historyList.indexOf(history);
        if (index <= -1 || index >= historyList.size()) {
            return;
        }
        historyList.remove(index);
        Cache.put("epg_history", Json.toJson(historyList));
    }

    @Override
    public void onHeaderReceived() {
        ((AsyncRequest) this.payload).onResponseHeaderComplete();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.payload;
        // Returns false for the presenter's own top-level menu. Otherwise it records the submenu
        // item's id and lets the presenter's callback decide, returning false when there is none.
        // A non-SubMenuBuilder menu would fail the cast.
        if (menuBuilder == presenter.mMenu) {
            return false;
        }
        presenter.mOpenSubMenuId = ((SubMenuBuilder) menuBuilder).getItem().getItemId();
        MenuPresenterCallback callback = presenter.mCallback;
        return callback != null && callback.onOpenSubMenu(menuBuilder);
    }

    /**
     * Cancels only messages posted with this menu as token, which is how scheduleNextItem posts
     * its delayed task.
     */
    @Override
    public void removePendingCallbacks(MenuBuilder menuBuilder, MenuInfo menuInfo) {
        ((DriveState) this.payload).handler.removeCallbacksAndMessages(menuBuilder);
    }

    // Keeps at most 10 items for reuse
    public void recycleItem(PooledItem pooledItem) {
        // Locks the deque itself, the same lock obtainPooledItem takes. Once 10 items are held,
        // further items are not kept.
        synchronized ((ArrayDeque) this.payload) {
            if (((ArrayDeque) this.payload).size() < 10) {
                ((ArrayDeque) this.payload).offer(pooledItem);
            }
        }
    }

    @Override
    public void postEvent(TrackConfig event) {
        HandlerHolder handlerHolder = ((FfmpegAudioRenderer) this.payload).eventDispatcher;
        Handler handler = (Handler) handlerHolder.handler;
        if (handler != null) {
            handler.post(new Notify(handlerHolder, event, 0));
        }
    }

    @Override
    public void onStoragePermissionChanged(boolean granted) {
        // A denial is ignored here. A grant hides the activity's permission prompt for kind 4, or
        // calls onSourceReady on the fragment otherwise.
        switch (this.kind) {
            case 4:
                if (granted) {
                    ToastHelper.show("已获得存储权限");
                    ((ApiActivity) ((ActivityHolder) this.payload).activity).findViewById(R.id.sourceStoragePermission).setVisibility(View.GONE);
                }
                return;
            default:
                if (granted) {
                    ToastHelper.show("已获得存储权限");
                    ((StorageFragment) this.payload).onSourceReady();
                }
                return;
        }
    }

    @Override
    public void onRequestFinished() {
        // Mirrors finishResponse. Each side sets its own done flag under the request's monitor,
        // and _onDone turns true once both flags are set. If the request finishes first, _onDone
        // stays false; when the response later finishes, it sees the request flag, sets _onDone
        // and disassociates. notifyAll wakes any thread waiting on the request.
        try {
            ((AsyncRequest) this.payload).onRequestComplete();
        } finally {
            synchronized ((AsyncRequest) this.payload) {
                ((AsyncRequest) this.payload)._onRequestCompleteDone = true;
                AsyncRequest asyncRequest = (AsyncRequest) this.payload;
                asyncRequest._onDone = ((AsyncRequest) this.payload)._onResponseCompleteDone | asyncRequest._onDone;
                if (((AsyncRequest) this.payload)._onDone) {
                    ((AsyncRequest) this.payload).disassociate();
                }
                ((AsyncRequest) this.payload).notifyAll();
            }
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * Hands work to the activity's drive handler instead of running it on the caller's thread.
     */
    public void postDriveEvent(boolean refresh) {
        ((DriveActivity) this.payload).driveHandler.post(new DriveEventTask(this, refresh, 1));
    }

    @Override
    public void enableOffload() {
        ((FfmpegAudioRenderer) this.payload).offloadEnabled = true;
    }

    @Override
    public void finishResponse() {
        // The finally block runs even if onResponseComplete throws, so the done flags and waiters
        // are always updated.
        try {
            ((AsyncRequest) this.payload).onResponseComplete();
        } finally {
            synchronized ((AsyncRequest) this.payload) {
                ((AsyncRequest) this.payload)._onResponseCompleteDone = true;
                AsyncRequest asyncRequest = (AsyncRequest) this.payload;
                asyncRequest._onDone = ((AsyncRequest) this.payload)._onRequestCompleteDone | asyncRequest._onDone;
                if (((AsyncRequest) this.payload)._onDone) {
                    ((AsyncRequest) this.payload).disassociate();
                }
                ((AsyncRequest) this.payload).notifyAll();
            }
        }
    }

    public void handleTouchEvent(MotionEvent motionEvent) {
        // The event must be non-null, and a missing touch handler fails through
        // Preconditions.fail. The frame layout must be non-null and is passed as both view
        // arguments, together with the helper's start and end points.
        AppUtils.checkNotNullWithMessage(motionEvent, "event");
        FloatWindowHelper helper = (FloatWindowHelper) this.payload;
        TouchHandler touchHandler = helper.touchHandler;
        if (touchHandler == null) {
            Preconditions.fail("touchUtils");
            throw null;
        }
        ParentFrameLayout frame = helper.frameLayout;
        AppUtils.requireNonNull(frame);
        ParentFrameLayout frame2 = helper.frameLayout;
        AppUtils.requireNonNull(frame2);
        touchHandler.onTouch(frame, frame2, motionEvent, helper.getStartPoint(), helper.getEndPoint());
    }

    @Override
    public ContentInfoCompat buildContentInfo() {
        // Builds the platform ContentInfo from the accumulated builder state and wraps it in the
        // compat type.
        return new ContentInfoCompat(((ContentInfo.Builder) this.payload).build());
    }

    @Override
    public void onResponseBody(BodyPart bodyPart) {
        ((AsyncRequest) this.payload).onResponseContent(bodyPart);
    }

    @Override
    public void onRequestCommitted() {
        ((AsyncRequest) this.payload).onRequestCommitted();
    }

    @Override
    public void postFlag(boolean enabled) {
        HandlerHolder handlerHolder = ((FfmpegAudioRenderer) this.payload).eventDispatcher;
        Handler handler = (Handler) handlerHolder.handler;
        if (handler != null) {
            handler.post(new Visibility(handlerHolder, enabled, 0));
        }
    }

    @Override
    public void onResponseStatus(HeaderBlock version, int status, HeaderBlock reason) {
        ((AsyncRequest) this.payload).onResponseStatus(version, status, reason);
    }

    @Override
    public Cursor queryThumbnailCursor(Uri uri) {
        // Payload is a ContentResolver, and the image id comes from the URI's last path segment. A
        // URI with no path segments gives a null argument.
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.payload).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    public PooledItem obtainPooledItem() {
        PooledItem pooledItem;
        synchronized ((ArrayDeque) this.payload) {
            // poll returns null on an empty deque. A new item is then allocated, so callers always
            // receive an item.
            pooledItem = (PooledItem) ((ArrayDeque) this.payload).poll();
        }
        return pooledItem == null ? new PooledItem() : pooledItem;
    }

    @Override
    public Object createSourceFactory() {
        SourceFactoryHolder holder = (SourceFactoryHolder) this.payload;
        return new DefaultSourceFactory((HttpFactory) holder.factory, (SourceConfig) holder.sourceConfig);
    }

    @Override
    public void onReset() {
    }

    public AudioAttributesImpl toAudioAttributesImpl() {
        // Builds the platform attributes from whatever the builder accumulated since construction.
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.payload).build());
    }

    /**
     * A missing or non-image MIME type yields create(0,0,0,0). Otherwise the first switch maps the
     * type to a case index, and the second picks by API level. AVIF needs UPSIDE_DOWN_CAKE and
     * HEIC/HEIF need O for create(4,0,0,0); JPEG, WEBP, BMP and PNG always get it. For example,
     * image/heic on API 24 gets create(1,0,0,0).
     */
    public int getImageSupportLevel(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !MimeTypes.isImage(mimeType)) {
            return ImageSupport.create(0, 0, 0, 0);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Stays at this sentinel for any unlisted image type, so the second switch falls to its
        // default.
        char c = 65535;
        switch (mimeType) {
            case "image/avif":
                c = 0;
                break;
            case "image/bmp":
                c = 5;
                break;
            case "image/heic":
                c = 1;
                break;
            case "image/heif":
                c = 2;
                break;
            case "image/jpeg":
                c = 3;
                break;
            case "image/png":
                c = 6;
                break;
            case "image/webp":
                c = 4;
                break;
        }
        switch (c) {
            case 0:
                return sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ImageSupport.create(4, 0, 0, 0) : ImageSupport.create(1, 0, 0, 0);
            case 1:
            case 2:
                return sdkInt >= Build.VERSION_CODES.O ? ImageSupport.create(4, 0, 0, 0) : ImageSupport.create(1, 0, 0, 0);
            case 3:
            case 4:
            case 5:
            case 6:
                return ImageSupport.create(4, 0, 0, 0);
            default:
                return ImageSupport.create(1, 0, 0, 0);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRendererError(Throwable t) {
        // Like the other failure callbacks, the request is cancelled in finally, whatever
        // onException does.
        try {
            ((AsyncRequest) this.payload).onException(t);
        } finally {
            ((AsyncRequest) this.payload).cancel();
        }
    }

    public void onDriveSelected(String selectedDrive) {
        // Clears pending state and the pending drive before posting, so the posted task starts
        // from an empty selection.
        DriveActivity activity = (DriveActivity) this.payload;
        activity.clearPending();
        activity.pendingDrive = null;
        activity.driveHandler.post(new DriveSelectTask(selectedDrive, 3));
    }

    @Override
    public void scheduleNextItem(MenuBuilder menuBuilder, MenuInfo menuInfo) {
        // A null token clears every pending message on the handler before a new one is scheduled.
        // The loop finds the item whose target is this menu and stops silently if none matches.
        // With items A, B, C and a match on B, C is scheduled; a match on C schedules null. The
        // task is posted with the menu as token so removePendingCallbacks can cancel it.
        DriveState driveState = (DriveState) this.payload;
        driveState.handler.removeCallbacksAndMessages(null);
        ArrayList list = driveState.items;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((ScheduledItem) list.get(i)).target) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        i++;
        ScheduledItem scheduledItem = i < list.size() ? (ScheduledItem) list.get(i) : null;
        ScheduleTask scheduleTask = new ScheduleTask(this, scheduledItem, menuInfo, menuBuilder, 0);
        // Show the next item after a 200 ms delay
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        driveState.handler.postAtTime(scheduleTask, menuBuilder, uptimeMillis);
    }

    @Override
    public void onResponseHeader(HeaderBlock name, HeaderBlock value) {
        ((AsyncRequest) this.payload).onResponseHeader(name, value);
    }
}
