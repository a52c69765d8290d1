/*
 * A single holder class implements many unrelated interfaces over one untyped `value` field, with
 * an int `type` tag recording which constructor filled it. Each interface method casts `value` to
 * the type it needs, so an instance must be built with the constructor or `(value, type)` pair
 * that matches the methods its callers will use; a mismatched cast throws ClassCastException. Only
 * `toString`, `setCacheOption` and `getLabel` branch on `type`. The other methods assume their
 * value type: stream reading and skipping over an InputStream, content-provider and media queries,
 * drive list navigation and playback, cache and danmaku toggles, and text assembly into a
 * StringBuilder.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.ui.activity.DriveActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

/**
 * Shared holder whose {@code value} is interpreted according to {@code type}.
 */
public class ContentInfoCompat
    implements
    Releasable,
    PayloadSource,
    ItemCallback,
    ViewHolderCallback,
    Playable,
    Sinkable,
    Measurable,
    Pageable,
    Loader,
    Stream,
    Seekable,
    Playlist,
    Renderer,
    Tracker,
    Recyclable,
    Connectable {

    public static ContentInfoCompat instance;
    public static final HolderType MAP_HOLDER = new HolderType(1);
    /**
     * Built with type 2, so the int constructor leaves its value null; any method that
     * dereferences value fails on this shared instance.
     */
    public static final ContentInfoCompat EMPTY_HOLDER = new ContentInfoCompat(2);
    /**
     * Chooses the branch in toString, setCacheOption and getLabel; the other methods ignore it and
     * rely on value's runtime type instead.
     */
    public final int type;

    /**
     * Public and mutable, so any caller can replace it; each method trusts that it still holds the
     * type that method casts to.
     */
    public Object value;

    @Override
    public void onPage(int page) {
    }

    public ContentInfoCompat(ContentInfo contentInfo) {
        type = 12;
        // The getClass call dereferences contentInfo, so a null argument throws
        // NullPointerException before anything is stored.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public ContentInfoCompat(AudioSpec audioSpec) {
        type = 6;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
            .setContentType(audioSpec.contentType)
            .setFlags(audioSpec.flags)
            .setUsage(audioSpec.usage);
        // The data flag is applied only on API 29 and later, and the capture policy below only on
        // 32 and later; older devices get attributes built from content type, flags and usage
        // alone.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29.apply(builder, audioSpec.dataFlag);
        }

        if (Build.VERSION.SDK_INT >= 32) {
            Api32.apply(builder, audioSpec.capturePolicy);
        }
        value = builder.build();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public View getRoot() {
        return (RelativeLayout) this.value;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public boolean perform(View view, Handle handle) {
        DrawerLayout drawerLayout = (DrawerLayout) this.value;
        // 1 = locked closed
        if (DrawerLayout.isDrawerView(view) && drawerLayout.getDrawerLockMode(view) != 1) {
            drawerLayout.openDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public int read(byte[] buffer, int length) throws IOException {
        int total = 0;
        int count = 0;
        // This loop keeps reading until length bytes have arrived or the stream ends, because a
        // single InputStream.read may return fewer bytes than asked. For example, length = 10 with
        // chunks of 4, 4 and 2 finishes in three reads and returns 10.
        while (total < length && (count = ((InputStream) this.value).read(buffer, total, length - total)) != -1) {
            total += count;
        }
        // Throws only when nothing was read and the stream had ended. A short final read still
        // returns its count: with length 10 and 6 bytes left, it returns 6 and the next call
        // throws. When length is 0 the loop never runs, count stays 0, and it returns 0 without
        // throwing.
        if (total == 0 && count == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    @Override
    public long skip(long count) throws IOException {
        // A negative request skips nothing and reports 0 without touching the stream.
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skipped = ((InputStream) this.value).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else {
                // InputStream.skip may return 0 without being at the end, so one byte is read to
                // tell a stall from end of stream. For example, count 5 with skip returning 3 and
                // then 0 reads one byte, leaving remaining 1; a final skip of 1 brings it to 0 and
                // the method returns 5.
                if (((InputStream) this.value).read() == -1) {
                    break;
                }
                remaining--;
            }
        }
        // The return value is the number of bytes actually skipped, which is less than count when
        // the stream ended first.
        return count - remaining;
    }

    @Override
    public String toString() {
        // Only type 12 gets the wrapped form; every other type falls back to Object's identity
        // string.
        switch (this.type) {
            case 12:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void postEvent(EventPayload eventPayload) {
        Dispatcher dispatcher = (Dispatcher) this.value;
        // Dereferences the dispatcher so a null value fails here, before the event is built and
        // posted to the default bus.
        dispatcher.getClass();
        EventBusHolder.getDefault().post(new DispatchEvent(dispatcher, eventPayload, 17));
    }

    @Override
    public void selectItem(int position, View view) {
        // A negative position is ignored. Only the item's isSelected flag changes here, and
        // nothing in this method redraws the list.
        if (position >= 0) {
            DriveFolderFile item = ((DriveActivity) this.value).listAdapter.getData().get(position);
            item.isSelected = true;
        }
    }

    @Override
    public void deselectItem(int position, View view) {
        if (position >= 0) {
            DriveFolderFile item = ((DriveActivity) this.value).listAdapter.getData().get(position);
            item.isSelected = false;
        }
    }

    public ContentInfoCompat(Context context, Uri uri) {
        this.type = 24;
        // The client may be null when no provider matches the uri. close and queryProvider both check for
        // that case.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public long getOffset(int index) {
        // The flag is set true only for index 0 and false for any other index, while the returned
        // offset is 0 for every index.
        SdkHelper.setFlag(index == 0);
        return 0L;
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client == null) {
            return null;
        }
        try {
            // Binds selectionArgs to the single placeholder in the fixed selection, with no sort
            // order and no cancellation signal. A RemoteException is logged and turned into null,
            // so callers see null both for a missing client and for a failed call.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Synchronized on this holder, so concurrent recycles do not interleave their offers to the
     * deque. Handler and callback are cleared first so a pooled holder keeps no references to
     * them; value must be the ArrayDeque made by type 8.
     */
    public synchronized void recycle(TaskHolder taskHolder) {
        taskHolder.handler = null;
        taskHolder.callback = null;
        ((ArrayDeque) this.value).offer(taskHolder);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public void setScale(int sound, float scale) {
    }

    @Override
    public short readByte() throws IOException {
        // Returns the byte as 0..255 in a short and throws at end of stream instead of passing -1
        // on.
        int b = ((InputStream) this.value).read();
        if (b == -1) {
            throw new EndOfStreamException();
        }
        return (short) b;
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public ActivityResultRegistry getActivityResultRegistry() {
        return (ActivityResultRegistry) this.value;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Reads big-endian, and Java evaluates the left operand first, so the first byte becomes
        // the high half. Bytes 0x12 then 0x34 give 0x1234 (4660). If either byte is missing,
        // readByte throws.
        return readByte() << 8 | readByte();
    }

    @Override
    public int compareLength(long length) {
        // A negative length gives 0 and any other length, including 0, gives -1.
        return length < 0 ? 0 : -1;
    }

    @Override
    public List getItems(long index) {
        // A non-negative index returns the held list itself rather than a copy, so changes through
        // it affect this holder; a negative index returns an immutable empty list.
        return index >= 0 ? (List) this.value : Collections.emptyList();
    }

    @Override
    public void onItemClick(int position, View view) {
        DriveActivity driveActivity = (DriveActivity) this.value;
        // In local mode a click deletes the stored drive entry whose id is bound at index 1. It
        // then sends refresh event 10 and returns without touching the list views.
        if (driveActivity.isLocalMode) {
            // remove the stored drive entry inside a transaction
            int id = driveActivity.folderList.get(position).getDriveData().getId();
            LegacyClipSource store = DriveManager.getInstance().getSession();
            ClipSession session = (ClipSession) store.session;
            session.prepare();
            BaseClipBinder binder = (ClipBinder) store.binder;
            ClipTransaction transaction = binder.acquire();
            transaction.bind(1, id);
            try {
                session.begin();
                try {
                    // markSuccessful is reached only if execute returns normally, while end runs
                    // in the inner finally either way. The outer finally returns the transaction
                    // to the binder even when begin itself throws.
                    transaction.execute();
                    session.markSuccessful();
                } finally {
                    session.end();
                }
            } finally {
                binder.release(transaction);
            }
            RefreshEvents.send(10, RefreshPayload.create());
            return;
        }
        ((DriveBinding) driveActivity.binding).listView.setVisibility(View.GONE);
        ((DriveBinding) driveActivity.binding).emptyView.setVisibility(View.GONE);
        DriveFolderFile folderFile = driveActivity.listAdapter.getItem(position);
        // An item counts as the root marker when it has no name and is its own parent or has no
        // parent; clicking it shows the root instead of opening anything.
        if ((folderFile == folderFile.parentFolder || folderFile.parentFolder == null) && folderFile.name == null) {
            driveActivity.showRoot();
            return;
        }
        // On the first entry into a drive, the handler class is chosen from the clicked item's
        // drive type, and that item becomes rootFolder. A folder then refreshes without setting
        // currentFolder, while a file falls through to the playback logic below.
        if (driveActivity.driveHandler == null) {
            if (folderFile.getDriveType() == DriveType.LOCAL) {
                driveActivity.driveHandler = new LocalDrive();
            } else if (folderFile.getDriveType() == DriveType.WEBDAV) {
                driveActivity.driveHandler = new WebDavDrive();
            } else if (folderFile.getDriveType() == DriveType.ALISTWEB) {
                driveActivity.driveHandler = new AlistDrive();
            }
            driveActivity.driveHandler.rootFolder = folderFile;
            if (!folderFile.isFile) {
                driveActivity.refreshList();
                return;
            }
        }
        // Once a handler exists, any folder click makes that folder current and refreshes; only
        // files continue past this point.
        if (!folderFile.isFile) {
            driveActivity.driveHandler.currentFolder = folderFile;
            driveActivity.refreshList();
            return;
        }
        // Files whose type is not playable skip all URL building and reach the toast at the end.
        if (MimeUtils.isPlayable(folderFile.fileType)) {
            String playUrl = "";
            DriveFolderFile rootFolder = driveActivity.driveHandler.rootFolder;
            if (rootFolder.getDriveType() == DriveType.LOCAL) {
                // The URL is a plain concatenation of root name, accessing path and file name.
                // With root "/sdcard", path "/Movies/" and name "a.mp4", it gives
                // "/sdcard/Movies/a.mp4"; the WEBDAV branch does the same with the configured url
                // in front.
                playUrl = rootFolder.name + folderFile.getAccessingPathStr() + folderFile.name;
            } else if (rootFolder.getDriveType() == DriveType.WEBDAV) {
                playUrl = rootFolder.getConfig().get("url").getAsString() + folderFile.getAccessingPathStr() + folderFile.name;
            } else {
                // The ALISTWEB branch resolves the address asynchronously and returns without
                // calling openPlayer here. A root of any other unlisted type returns at the end
                // with nothing played.
                if (rootFolder.getDriveType() == DriveType.ALISTWEB) {
                    AlistDrive alistDrive = (AlistDrive) driveActivity.driveHandler;

                    DynamicWrapper wrapper = new DynamicWrapper(this, 22);

                    String driveUrl = alistDrive.rootFolder.getConfig().get("url").getAsString();
                    driveUrl = AlistDrive.formatUrl(driveUrl);
                    String path = folderFile.getAccessingPathStr() + folderFile.name;
                    try {
                        String req = "";
                        // Version 3 roots POST a JSON body with the path, or "/" when the path is
                        // empty, and the configured password to /api/fs/get. The reply goes to a
                        // ResponseCallback over the wrapper.
                        if (alistDrive.rootFolder.version == 3) {
                            req = driveUrl + "/api/fs/get";
                            HttpRequest drive = new HttpRequest(req).tag("drive");
                            JSONObject postData = new JSONObject();
                            postData.put("path", !TextUtils.isEmpty(path) ? path : "/");
                            postData.put("password", alistDrive.rootFolder.getConfig().get("password").getAsString());
                            drive.upJson(postData);
                            AlistDrive.setupRequest(drive, driveUrl);
                            drive.execute(new ResponseCallback(wrapper, 0));
                            return;
                        }
                        // Otherwise a non-empty stored fileUrl is used as is. Failing that, the
                        // address is driveUrl + "/d" + path, URL-decoded, so a formatted drive url
                        // D and path "/a%20b.mp4" give "D/d/a b.mp4". Both cases post a
                        // DownloadTask to the activity handler.
                        if (folderFile.fileUrl != null && !folderFile.fileUrl.isEmpty()) {
                            req = folderFile.fileUrl;
                            driveActivity.handler.post(new DownloadTask(wrapper, req, 10));
                            return;
                        }
                        req = driveUrl + "/d" + path;
                        req = URLDecoder.decode(req, "UTF-8");
                        driveActivity.handler.post(new DownloadTask(wrapper, req, 10));
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        String errorMessage = e.getMessage();
                        ((DriveActivity) (((ContentInfoCompat) wrapper.payload).value)).handler.post(new ErrorEvent(errorMessage, 2));
                        return;
                    }
                }
                return;
            }
            // Reached only from the LOCAL and WEBDAV branches, with the URL built above.
            DriveActivity.openPlayer(driveActivity, playUrl);
            return;
        }
        ToastHelper.show("Media Unsupported");
    }

    @Override
    public void setCacheOption(int which, Object value) {
        switch (this.type) {
            case 9:
                int selectedId = (Integer) value;
                // Option 0 sets cache_time to 0 and option 1 sets it to -1, and both hide daysRow.
                // Option 2 sets cache_time to 1 and shows daysRow. Any other id changes nothing.
                if (selectedId == 0) {
                    Cache.put("cache_time", 0);
                    ((CacheTarget) ((CacheOptionHolder) this.value).target).setCacheTime(0);
                    ((CacheOptionHolder) this.value).daysRow.setVisibility(View.GONE);
                } else if (selectedId == 1) {
                    Cache.put("cache_time", -1);
                    ((CacheTarget) ((CacheOptionHolder) this.value).target).setCacheTime(-1);
                    ((CacheOptionHolder) this.value).daysRow.setVisibility(View.GONE);
                }
                if (selectedId == 2) {
                    Cache.put("cache_time", 1);
                    ((CacheOptionHolder) this.value).daysLabel.setText("1天");
                    ((CacheOptionHolder) this.value).daysRow.setVisibility(View.VISIBLE);
                    ((CacheTarget) ((CacheOptionHolder) this.value).target).setCacheTime(1);
                }
                break;
            // For any type other than 9, the value is a Boolean that switches the danmaku view on
            // or off.
            default:
                if ((Boolean) value) {
                    DanmakuView view = ((PlayerHost) this.value).view;
                    view.mDanmakuVisible = true;
                    view.mClearFlag = false;
                    if (view.handler != null) {
                        TickHandler tickHandler = view.handler;
                        // Restarts only when the handler is not already running. It marks it
                        // running, drops any pending messages 8 and 9 so stale ones cannot fire,
                        // then queues a fresh message 8.
                        if (!tickHandler.running) {
                            tickHandler.running = true;
                            tickHandler.removeMessages(8);
                            tickHandler.removeMessages(9);
                            tickHandler.obtainMessage(8, null).sendToTarget();
                        }
                    }
                } else {
                    DanmakuView view = ((PlayerHost) this.value).view;
                    view.mDanmakuVisible = false;
                    // Turning off hides only when a handler exists; the visibility flag is cleared
                    // either way.
                    if (view.handler != null) view.handler.hide();
                }
                break;
        }
    }

    @Override
    public String getLabel(Object value) {
        switch (this.type) {
            case 9:
                // Type 9 expects an Integer and maps 0, 1 and anything else to three fixed labels.
                // Other types expect a Boolean and pick one of two labels. A null value fails on
                // unboxing.
                int val = (Integer) value;
                return val == 0 ? "禁用" : val == 1 ? "永不过期" : "自定义";
            default:
                return (Boolean) value ? "开启" : "关闭";
        }
    }

    public ContentInfoCompat(int type) {
        this.type = type;
        // Types 1, 7 and 8 get an empty HashMap, CopyOnWriteArrayList or ArrayDeque, and type 2
        // keeps a null value. Every other number, including any type later used with
        // setCacheOption, gets a ConfigHolder that starts enabled, not visible and with no
        // listener.
        switch (type) {
            case 1:
                this.value = new HashMap();
                break;
            case 2:
                break;
            case 7:
                this.value = new CopyOnWriteArrayList();
                break;
            case 8:
                this.value = new ArrayDeque(0);
                break;
            default:
                ConfigHolder configHolder = new ConfigHolder();
                configHolder.enabled = true;
                configHolder.visible = false;
                configHolder.listener = null;
                new ConfigLoader();
                this.value = configHolder;
                break;
        }
    }

    @Override
    public void appendSpace(Token token, int length) {
        // Adds one space only after an enabled-style TextNode that is followed by a WordToken, and
        // only if the buffer does not already end in a space, so separators never double up.
        if (token instanceof TextNode && ((TextNode) token).style.enabled && token.getNext() instanceof WordToken) {
            StringBuilder sb = (StringBuilder) this.value;
            if (!WordToken.endsWithSpace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public void appendValue(Token token, int length) {
        if (token instanceof WordToken) {
            WordToken word = (WordToken) token;
            String text = word.getText();
            StringBuilder sb = (StringBuilder) this.value;
            // Block-type words and SkipToken text are appended verbatim. Other words go through
            // Spacer, which is told whether the buffer already ends in a space.
            if (TextNode.isBlock(word.type) || (word instanceof SkipToken)) {
                sb.append(text);
            } else {
                Spacer.append(sb, text, WordToken.endsWithSpace(sb));
            }
        } else if (token instanceof TextNode) {
            TextNode textNode = (TextNode) token;
            // A TextNode adds a separator only when the buffer is non-empty, so this branch never
            // puts a space at the very start. It then does so only for an enabled style or a "br"
            // value.
            if (((StringBuilder) this.value).length() > 0) {
                if (textNode.style.enabled || textNode.style.value.equals("br")) {
                    if (!WordToken.endsWithSpace((StringBuilder) this.value)) {
                        ((StringBuilder) this.value).append(' ');
                    }
                }
            }
        }
    }

    @Override
    public Cursor queryThumbnail(Uri videoUri) {
        // The video id is the URI's last path segment, so a URI ending in "/42" selects thumbnails
        // whose video_id is "42". Only the _data column comes back.
        String[] selectionArgs = {videoUri.getLastPathSegment()};
        return ((ContentResolver) this.value).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, DATA_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    @Override
    public Object createSnapshot() {
        // Builds a new FolderState from seven fields of the held ViewState; each field is passed
        // as a reference, not copied.
        return new FolderState(
            (TaskExecutor) ((ViewState) this.value).onLoadFinished,
            (TaskExecutor) ((ViewState) this.value).onLoaderReset,
            (TaskExecutor) ((ViewState) this.value).onLoadStarted,
            (TaskExecutor) ((ViewState) this.value).onCreateLoader,
            (LoadListener) ((ViewState) this.value).onLoadError,
            (ReleaseListener) ((ViewState) this.value).loadResults,
            (ObjectPool) ((ViewState) this.value).restoreBitmapPool);
    }

    public ContentInfoCompat(MapBuilder mapBuilder) {
        this.type = 28;
        // Copies the builder's map before wrapping it, so later changes to the builder do not show
        // through, and the wrapped map rejects writes.
        this.value = Collections.unmodifiableMap(new HashMap<>(mapBuilder.map));
    }

    public ContentInfoCompat(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.type = 29;
        // API 25 and later get ContentSource25; older versions get LegacyClipSource with the same
        // three arguments.
        this.value = Build.VERSION.SDK_INT >= 25 ?
            new ContentSource25(contentUri, clipDescription, linkUri) :
            new LegacyClipSource(contentUri, clipDescription, linkUri);
    }

    /**
     * Stores the pair unchecked; the caller must pick a type number and value that match the
     * methods it will call.
     */
    public ContentInfoCompat(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Single-column projection used by queryThumbnail. As a static final field it is set during
     * class initialization, before any instance method can read it.
     */
    public static final String[] DATA_PROJECTION = new String[]{"_data"};

}
