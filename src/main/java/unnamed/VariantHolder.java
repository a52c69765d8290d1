/*
 * Bundles many unrelated roles into one class: an int kind fixed at construction, plus two untyped
 * slots, first and second, that each role casts to the types it needs. Each constructor fills the
 * slots for one role. Examples are a table name with its column list for SQL text, a connection
 * set with a primary connection, a stream state driven by session responses, an HTML tree builder,
 * a floating-window config, a fragment manager with lifecycle observers, and a thread-local tag
 * with a list of log sinks. Apart from clone and toString, no method checks kind, so a method
 * called on an instance built for another role fails at its first cast. All shared state lives in
 * the two slots and the objects they reference, such as the StreamState whose state the session
 * handlers move between 1 and 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.lzf.easyfloat.data.FloatConfig;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

public final class VariantHolder
    implements ControlListener, Tagged, Relay, TrackGroupsFactory,
               Sink, Blockable, Loadable {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Primary slot, typed by kind: for example a HashSet of connections for kind 5, the temp
     * directory for kind 15, a Messenger for kind 14, or the table name for kind 21.
     */
    public Object first;
    /**
     * Secondary slot, also typed by kind. For kind 5 it holds the primary connection: it stays
     * null until addConnection sees its first candidate, and failAll sets it back to null.
     */
    public Object second;

    /**
     * Builds the roles that need only fresh containers. Kind 5 gets an empty connection set, kind
     * 12 leaves both slots null, kind 13 gets two empty maps, and kind 15 gets the temp directory
     * plus a list of cached files. Every other kind gets the thread-local tag and the sink list
     * that logInternal and logMessage read.
     */
    public VariantHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5: {
                this.first = new HashSet();
                return;
            }
            case 12: {
                return;
            }
            case 13: {
                this.first = new HashMap();
                this.second = new HashMap();
                return;
            }
            case 15: {
                // Uses the JVM temp directory from the java.io.tmpdir property, creating it and
                // any missing parents when it does not exist yet.
                File dir = new File(System.getProperty("java.io.tmpdir"));
                this.first = dir;
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                this.second = new ArrayList();
                return;
            }
            default: {
                this.first = new ThreadLocal();
                this.second = new ArrayList();
            }
        }
    }

    /**
     * Kind 10: an empty observer list in first and the owning FragmentManager in second, both read
     * by every lifecycle forwarder such as onCreate and onAttach.
     */
    public VariantHolder(FragmentManager fragmentManager) {
        this.kind = 10;
        this.first = new CopyOnWriteArrayList();
        this.second = fragmentManager;
    }

    /**
     * Kind 21 starts with no columns. addItem appends ColumnInfo entries, and buildCreateTable
     * turns the name and columns into SQL.
     */
    public VariantHolder(String tableName) {
        this.kind = 21;
        this.first = tableName;
        this.second = new ArrayList();
    }

    /**
     * Kind 18: the stream state goes in second, where the options, describe, setup, play and pause
     * handlers read and update it.
     */
    public VariantHolder(StreamState stream) {
        this.kind = 18;
        this.second = stream;
        this.first = TimeUtils.createDefault(null);
    }

    /**
     * Kind 16: parseFragment drives the tree builder held in first.
     */
    public VariantHolder(SourceCache treeBuilder) {
        this.kind = 16;
        this.first = treeBuilder;
        this.second = CacheFactory.noTracking();
    }

    /**
     * Kind 4 pairs the codec's crypto info with a new object from CryptoFactory.create.
     */
    public VariantHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 4;
        this.first = cryptoInfo;
        this.second = CryptoFactory.create();
    }

    /**
     * Kind 3 picks a cache interceptor whose int code follows the spec's cache mode: DEFAULT 0,
     * FIRST_CACHE_THEN_REQUEST 1, NO_CACHE 2, IF_NONE_CACHE_REQUEST 3 and
     * REQUEST_FAILED_READ_CACHE 4. For example, a spec in NO_CACHE mode gets new
     * CacheInterceptor(spec, 2). The switch lists the modes in a different order from their codes.
     */
    public VariantHolder(RequestSpec spec) {
        this.kind = 3;
        this.first = null;
        this.second = spec;
        switch (spec.getCacheMode()) {
            case DEFAULT:
                this.first = new CacheInterceptor(spec, 0);
                break;
            case NO_CACHE:
                this.first = new CacheInterceptor(spec, 2);
                break;
            case IF_NONE_CACHE_REQUEST:
                this.first = new CacheInterceptor(spec, 3);
                break;
            case FIRST_CACHE_THEN_REQUEST:
                this.first = new CacheInterceptor(spec, 1);
                break;
            case REQUEST_FAILED_READ_CACHE:
                this.first = new CacheInterceptor(spec, 4);
                break;
            // Any other mode leaves first null, so only a custom cache policy on the spec can fill
            // it before the check below.
            default:
                break;
        }
        // A custom cache policy on the spec replaces the mode-based interceptor chosen above.
        if (spec.getCachePolicy() != null) {
            this.first = spec.getCachePolicy();
        }
        AppUtils.checkNotNullWithMessage(this.first, "policy == null");
    }

    /**
     * Kind 17: read converts timestamps with this source and scans input through the fresh
     * ByteReader in second.
     */
    public VariantHolder(TimeSource source) {
        this.kind = 17;
        this.first = source;
        this.second = new ByteReader();
    }

    /**
     * Kind 19, read by onPlayResponse: session in first, tracks in second.
     */
    public VariantHolder(SdpSession session, TrackArray tracks) {
        this.kind = 19;
        this.first = session;
        this.second = TrackArray.copyOf(tracks);
    }

    /**
     * Kind 7: showFloat and showFloatWindow read the context from first and this FloatConfig,
     * built with default arguments, from second.
     */
    public VariantHolder(Context context) {
        this.kind = 7;
        this.first = context;
        this.second = new FloatConfig(null, null, null, false, false, false, false, false, false, null, null, false, false, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, false, 0, null, null, 1073741823, null);
    }

    /**
     * Kind 14: sendMessage sends through this Messenger.
     */
    public VariantHolder(IBinder token, Bundle data) {
        this.kind = 14;
        // Wraps the binder in a Messenger so that sendMessage can post Message objects to
        // whichever process owns it.
        this.first = new Messenger(token);
        this.second = data;
    }

    /**
     * kind is taken as given, so it can pick any role.
     */
    public VariantHolder(Object a, Object b, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    /**
     * The slots are swapped here: a goes into second and b into first, the reverse of the
     * three-argument constructor.
     */
    public VariantHolder(Object a, int kind, Object b, boolean unused) {
        this.kind = kind;
        this.second = a;
        this.first = b;
    }

    /**
     * Decodes through ImageDecoder with a HeaderListener built from the target size and options.
     * Only an AnimatedImageDrawable is accepted, so a still image or any other drawable ends in an
     * IOException that names what was received.
     */
    public static AnimatedResource decodeAnimated(ImageDecoder.Source source, int width, int height,
            DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new AnimatedResource((AnimatedImageDrawable) drawable, 0);
    }

    /**
     * Kind 3 returns a new holder built from the same RequestSpec, so the cache policy is chosen
     * again instead of the old interceptor being shared. Every other kind falls back to
     * Object.clone.
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {
        switch (kind) {
            case 3: {
                return new VariantHolder((RequestSpec) second);
            }
            default: {
                return super.clone();
            }
        }
    }

    /**
     * Kind 22 expects two strings and joins them with a comma and a space, so "a" and "b" give "a,
     * b". Other kinds use Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 22: {
                return (String) first + ", " + (String) second;
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Takes the track groups from the factory in first and wraps them with the list in second,
     * passing false to ForwardingTrackGroups.
     */
    @Override
    public TrackGroupArray getTrackGroups() {
        return new ForwardingTrackGroups(((TrackGroupsFactory) first).getTrackGroups(), (List)second, false);
    }

    /**
     * Same wrapping as getTrackGroups, except that the groups come from the factory's query for
     * the given source and hint.
     */
    @Override
    public TrackGroupArray getTrackGroupsFor(GroupSource source, GroupHint hint) {
        return new ForwardingTrackGroups(((TrackGroupsFactory) first).getTrackGroupsFor(source, hint),
                (List) second, false);
    }

    /**
     * Appends every byte of TimeUtils.magic to the ByteReader in second, using the array's own
     * length as the count.
     */
    @Override
    public void writeMagic() {
        byte[] magic = TimeUtils.magic;
        ByteReader reader = (ByteReader) second;
        reader.append(magic.length, magic);
    }

    /**
     * Handles the play response for the stream in second. The state must be 1 or 2 beforehand and
     * becomes 2, so a repeated play response passes the check. A response arriving in any other
     * state fails the check.
     */
    public void onPlayResponse(VariantHolder response) {
        StreamState stream = (StreamState) second;
        int state = stream.state;
        AppUtils.checkStateTrue(state == 1 || state == 2);
        stream.state = 2;
        // The progress task is created only once per stream, and its first run is posted after
        // half the session duration; a duration of 60000 gives a delay of 30000. The scheduled
        // flag stops a second post while the task is already queued.
        if (stream.loader == null) {
            long duration = stream.duration;
            ProgressTask tracker = new ProgressTask(stream, duration / 2L);
            stream.loader = tracker;
            if (!tracker.scheduled) {
                tracker.scheduled = true;
                tracker.handler.postDelayed(tracker, duration / 2L);
            }
        }
        // Clears any stored seek, so onPauseResponse does not replay it.
        stream.seekPosition = Group.UNSET;
        // The start position is parsed from the session description in the response's first slot
        // and reported together with the response's tracks.
        long position = TimeUtils.parse(((SdpSession) response.first).description);
        TrackArray tracks = (TrackArray) response.second;
        stream.sessionListener.onResult(position, tracks);
    }

    /**
     * Acts only while the stream has no loader, and onPlayResponse creates one. Options responses
     * that arrive after that are ignored.
     */
    public void onOptionsResponse(Surface options) {
        StreamState stream = (StreamState) second;
        if (stream.loader == null) {
            TrackArray methods = (TrackArray) options.kind;
            // An empty method list lets the player open. A non-empty list must contain 2;
            // otherwise the "DESCRIBE not supported." error is reported and the player is not
            // opened.
            if (!methods.isEmpty() && !methods.contains(2)) {
                stream.errorCallback.onError("DESCRIBE not supported.", null);
                return;
            }
            stream.player.open(stream.uri, stream.sessionUrl);
        }
    }

    /**
     * Clearing second first lets the next addConnection pick a fresh primary connection. The
     * connections are taken into a snapshot before the set is cleared, and each one in the
     * snapshot is then failed, with code 1 when shared is true and 3 otherwise.
     */
    public void failAll(Exception error, boolean shared) {
        second = null;
        HashSet connections = (HashSet) first;
        TrackArray snapshot = TrackArray.copyOf(connections);
        connections.clear();
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            Connection connection = (Connection) it.next();
            connection.fail(error, shared ? 1 : 3);
        }
    }

    /**
     * Builds the playable track list from a describe response. An optional range attribute
     * replaces SdpSession.DEFAULT. A range that fails to parse reports an SDP format error and
     * returns before any track is examined.
     */
    public void onDescribeResponse(ForwardingTrackGroups response) {
        SdpSession range = SdpSession.DEFAULT;
        MediaInfo mediaInfo = (MediaInfo) response.first;
        String requestedRange = (String) mediaInfo.map.get("range");
        StreamState stream = (StreamState) second;
        if (requestedRange != null) {
            try {
                range = SdpSession.parseSession(requestedRange);
            } catch (ParseException error) {
                stream.errorCallback.onError("SDP format error.", error);
                return;
            }
        }
        Uri uri = stream.uri;
        TrackBuilder builder = new TrackBuilder();
        int index = 0;
        while (true) {
            MediaInfo source = (MediaInfo) response.first;
            if (index >= source.tracks.size()) {
                break;
            }
            // A track is kept only when Helpers.getMimeType of its format's MIME type is one of
            // the names below. For example, a result of "H264" is kept and wrapped with the
            // response headers and stream URI, while an unlisted name is dropped without any
            // report.
            TrackInfo track = (TrackInfo) source.tracks.get(index);
            String mimeType = Helpers.getMimeType(track.format.mimeType);
            int playable;
            switch (mimeType) {
                case "MPEG4-GENERIC":
                case "L8":
                case "AC3":
                case "AMR":
                case "L16":
                case "VP8":
                case "VP9":
                case "H264":
                case "H265":
                case "OPUS":
                case "PCMA":
                case "PCMU":
                case "MP4A-LATM":
                case "AMR-WB":
                case "MP4V-ES":
                case "H263-1998":
                case "H263-2000":
                    playable = 1;
                    break;
                default:
                    playable = 0;
            }
            if (playable != 0) {
                TrackDescriptor descriptor = new TrackDescriptor((ResponseHeaders) response.kind, track, uri);
                builder.addTrack(descriptor);
            }
            index++;
        }
        TrackArray tracks = builder.build();
        boolean empty = tracks.isEmpty();
        ErrorCallback callback = stream.errorCallback;
        // If every track was dropped, the error is reported and ready is left as it was. Otherwise
        // the range and tracks are passed on and the stream is marked ready.
        if (empty) {
            callback.onError("No playable track.", null);
            return;
        }
        callback.onTracks(range, tracks);
        stream.ready = true;
    }

    /**
     * Any state except -1 is accepted and moved to 1. The session URL and duration come from the
     * SourceCallback in the callback's first slot. onPlayResponse halves this duration for the
     * progress task, so it has to be set here before playback starts.
     */
    public void onSetupResponse(ErrorCallback callback) {
        StreamState stream = (StreamState) second;
        AppUtils.checkStateTrue(stream.state != -1);
        stream.state = 1;
        SourceCallback session = (SourceCallback) callback.first;
        stream.sessionUrl = (String) session.second;
        stream.duration = session.first;
        stream.startPlayback();
    }

    /**
     * Requires the state 2 that onPlayResponse sets, drops back to 1 and clears the pending-seek
     * flag. A stored seek position (anything other than Group.UNSET) is then replayed after
     * conversion with TimeUtils.toMicros.
     */
    public void onPauseResponse() {
        StreamState stream = (StreamState) second;
        AppUtils.checkStateTrue(stream.state == 2);
        stream.state = 1;
        stream.pendingSeek = false;
        if (stream.seekPosition != Group.UNSET) {
            stream.seekTo(TimeUtils.toMicros(stream.seekPosition));
        }
    }

    /**
     * Stops the controller in second before hiding the dialog in first.
     */
    @Override
    public void cancel() {
        ((Controller) second).stop();
        ((ControlDialog) first).hide();
    }

    /**
     * Same steps as cancel: the controller is stopped, then the dialog is hidden.
     */
    @Override
    public void release() {
        ((Controller) second).stop();
        ((ControlDialog) first).hide();
    }

    /**
     * Unlike cancel and release, this tells the controller it has started (true) instead of
     * stopping it, then hides the dialog.
     */
    @Override
    public void dismiss() {
        ((Controller) second).onStarted(true);
        ((ControlDialog) first).hide();
    }

    /**
     * Emits SQL from the table name and the columns in second. For example, a table t with an id
     * INTEGER column marked not-null, primary key and autoincrement, followed by a name TEXT
     * column, yields CREATE TABLE IF NOT EXISTS t(id INTEGER NOT NULL PRIMARY KEY
     * AUTOINCREMENT,name TEXT).
     */
    public String buildCreateTable() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append((String) first);
        builder.append('(');
        Iterator<ColumnInfo> cols = ((ArrayList)second).iterator();
        while (cols.hasNext()) {
            ColumnInfo col = cols.next();
            // An entry with primaryKeys set is a table-level key, not a column. Its keys are
            // joined by commas, so {a, b} gives PRIMARY KEY (a,b), and deleteCharAt drops the
            // comma left by the loop.
            if (col.primaryKeys != null) {
                builder.append("PRIMARY KEY (");
                String[] keys = col.primaryKeys;
                int length = keys.length;
                for (int index = 0; index < length; index++) {
                    builder.append(keys[index]);
                    builder.append(",");
                }
                builder.deleteCharAt(builder.length() - 1);
                builder.append(")");
            } else {
                builder.append(col.name);
                builder.append(" ");
                builder.append(col.type);
                if (col.notNull) {
                    builder.append(" NOT NULL");
                }
                if (col.primaryKey) {
                    builder.append(" PRIMARY KEY");
                }
                if (col.autoIncrement) {
                    builder.append(" AUTOINCREMENT");
                }
                builder.append(",");
            }
        }
        // Removes the comma left after the last plain column. With no columns the text ends in the
        // opening parenthesis, and nothing is removed.
        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.append(')').toString();
    }

    /**
     * Columns appear in the SQL in the order they were added.
     */
    public void addItem(ColumnInfo item) {
        ((ArrayList)second).add(item);
    }

    /**
     * Every candidate joins the set, but only the first one since construction or since the last
     * failAll becomes the primary. The primary gets the track selection from its source. It is
     * also sent, on its own handler, a message with what 1 carrying a new id from the shared
     * counter, true, the current elapsed realtime and that selection.
     */
    public void addConnection(Connection candidate) {
        ((HashSet)first).add(candidate);
        if (second != null) {
            return;
        }
        second = candidate;
        TrackSelection selection = candidate.source.getTrackSelection();
        candidate.track = selection;
        Handler handler = candidate.handler;
        // These getClass calls act only as null checks: a null selection or handler throws
        // NullPointerException here, before the message is built.
        selection.getClass();
        handler.getClass();
        handler.obtainMessage(1,
                new ConnectionMessage(ConnectionIds.counter.getAndIncrement(), true,
                        SystemClock.elapsedRealtime(), selection)).sendToTarget();
    }

    /**
     * Walks the cached files in second, removing each one from FileCache and deleting its file. A
     * failed delete, or any exception from remove, is logged as a warning and the loop moves on.
     * The list is cleared afterwards even if some files are still on disk.
     */
    public void stopAll() {
        ArrayList files = (ArrayList)second;
        Iterator<CachedFile> it = files.iterator();
        while (it.hasNext()) {
            CachedFile cached = it.next();
            try {
                FileCache.remove(cached.key);
                if (!cached.file.delete()) {
                    throw new Exception("could not delete temporary file: " + cached.file.getAbsolutePath());
                }
            } catch (Exception e) {
                FileCache.logger.log(Level.WARNING, "could not delete file ", e);
            }
        }
        files.clear();
    }

    /**
     * Scans at most 20000 bytes from the input's position for a pack whose timestamp is near
     * targetPts. Take a target of 5000000. A first timestamp of 4950000 lies within 100000 below
     * the target, so the position just after its header is returned. A timestamp of 5200000 that
     * follows an earlier one at 4000000 returns the earlier timestamp's position. A timestamp
     * above the target with none before it returns -1 with that timestamp.
     */
    @Override
    public ReadResult read(MediaInput input, long targetPts)
            throws EOFException, InterruptedIOException, ParserException, ReadAbortException, ReadTimeoutException,
            ReadCancelledException, ReadLimitException, ReadStateException, ReadDataException {
        long offset = input.position;
        // Reads the smaller of 20000 bytes and whatever remains of the input; the cap keeps the
        // value within int range for the cast.
        int length = (int) Math.min(20000L, input.length - offset);
        ByteReader reader = (ByteReader) second;
        reader.ensure(length);
        input.readFully(reader.buffer, 0, length, false);
        int lastPackEnd = -1;
        long lastPts = Group.UNSET;
        int lastPtsPosition = -1;
        // Needs four bytes to test for a code. Any position that does not parse to 442 is stepped
        // over one byte at a time.
        while (reader.available() >= 4) {
            if (NalParser.parse(reader.position, reader.buffer) != 442) {
                reader.skip(1);
                continue;
            }
            reader.skip(4);
            long rawPts = TimestampReader.read(reader);
            // A pack without a timestamp still has its body skipped below, but it changes neither
            // the last timestamp nor its position.
            if (rawPts != Group.UNSET) {
                long relativePts = ((TimeSource) first).toMicros(rawPts);
                if (relativePts > targetPts) {
                    return lastPts == Group.UNSET ? new ReadResult(-1, relativePts, offset)
                            : new ReadResult(0, Group.UNSET, offset + lastPtsPosition);
                }
                if (100000L + relativePts > targetPts) {
                    return new ReadResult(0, Group.UNSET, offset + reader.position);
                }
                // Remembers where this pack's timestamp ended, which is the position returned if a
                // later pack overshoots the target.
                lastPtsPosition = reader.position;
                lastPts = relativePts;
            }
            int packEnd = reader.limit;
            // Skips the rest of the pack; when it is cut off, jumps to the end of the read data.
            packSkipped: {
                truncated: {
                    // Skips nine bytes, then takes the low three bits of the next value as a count
                    // of extra bytes to skip. Each step first checks that enough bytes are
                    // available.
                    if (reader.available() >= 10) {
                        reader.skip(9);
                        int extension = reader.readBits() & 7;
                        if (reader.available() >= extension) {
                            reader.skip(extension);
                            if (reader.available() >= 4) {
                                // An optional header coded 443 may follow, with its own length
                                // byte. If that length runs past the data read, the pack is
                                // treated as cut off.
                                if (NalParser.parse(reader.position, reader.buffer) == 443) {
                                    reader.skip(4);
                                    int headerLength = reader.readByte();
                                    if (reader.available() < headerLength) {
                                        break truncated;
                                    }
                                    reader.skip(headerLength);
                                }
                                while (true) {
                                    if (reader.available() < 4) {
                                        break packSkipped;
                                    }
                                    int code = NalParser.parse(reader.position, reader.buffer);
                                    // Stops at the next 442, at 441, or at any code whose value
                                    // shifted right by eight is not 1, and leaves the reader there
                                    // for the outer loop.
                                    if (code == 442 || code == 441 || code >>> 8 != 1) {
                                        break packSkipped;
                                    }
                                    reader.skip(4);
                                    // With fewer than two bytes left the inner loop ends, and
                                    // control falls through to the jump to the end of the read
                                    // data.
                                    if (reader.available() < 2) {
                                        break;
                                    }
                                    // Each packet's length value moves the reader forward, clamped
                                    // to the limit so that an overlong length stops at the end of
                                    // the data.
                                    int packetLength = reader.readByte();
                                    reader.seek(Math.min(reader.limit, reader.position + packetLength));
                                }
                            }
                        }
                    }
                }
                reader.seek(packEnd);
            }
            // Records where the last scanned pack ended, the position used when every timestamp
            // lies below the target.
            lastPackEnd = reader.position;
        }
        // No timestamp reached the target window. The result is the last timestamp with the end of
        // the last pack, or FINISHED when no timestamp was found at all.
        return lastPts != Group.UNSET ? new ReadResult(-2, lastPts, offset + lastPackEnd)
                : ReadResult.FINISHED;
    }

    /**
     * On a permanent denial, shows a toast asking the user to enable storage permission in system
     * settings and opens those settings for the activity in first. Otherwise it shows only a toast
     * saying storage permission was not obtained.
     */
    @Override
    public void onPermission(ArrayList permissions, boolean deniedForever) {
        if (deniedForever) {
            ToastHelper.show("获取存储权限失败,请在系统设置中开启");
            PermissionUtils.openSettings((Activity) first, permissions);
        } else {
            ToastHelper.show("获取存储权限失败");
        }
    }

    /**
     * Acts only for the current restart, opening DetailActivity for the id in second with source
     * key push_agent. With NEW_TASK and CLEAR_TOP, if that activity is already in the task, the
     * activities above it are closed.
     */
    @Override
    public void onPush(boolean forCurrentRestart) {
        if (forCurrentRestart) {
            Activity host = (Activity) first;
            Intent launch = new Intent(host, DetailActivity.class);
            launch.putExtra("id", (String) second);
            launch.putExtra("sourceKey", "push_agent");
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.startActivity(launch);
        }
    }

    /**
     * Ignores results from a session that no longer owns the record. A non-null result whose data
     * source matches the strategy is stored and reported as success. Null and unmatched results go
     * to loader.onResult with the cache key.
     */
    @Override
    public void onResult(Object result) {
        SourceRecord record = (SourceRecord) second;
        SourceSession session = (SourceSession) first;
        SourceSession owner = record.owner;
        if (owner != null && owner == session) {
            Matcher strategy = record.helper.strategy;
            if (result != null && strategy.matches(session.data.getDataSource())) {
                record.result = result;
                record.loader.onSuccess();
            } else {
                Fetcher fetcher = session.data;
                record.loader.onResult(session.info, result, fetcher, fetcher.getDataSource(), record.cacheKey);
            }
        }
    }

    /**
     * As in onResult, errors from a session that no longer owns the record are dropped. Otherwise
     * the loader receives the cache key, the error, the fetcher and the fetcher's data source.
     */
    @Override
    public void onError(Exception error) {
        SourceRecord record = (SourceRecord) second;
        SourceSession session = (SourceSession) first;
        SourceSession owner = record.owner;
        if (owner != null && owner == session) {
            Fetcher fetcher = session.data;
            record.loader.onError(record.cacheKey, error, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Runs the tree builder in first in fragment mode. With a context element, a root element
     * named after the context is pushed, the document inherits the context's quirks mode, and the
     * root's children are returned. Without a context, the children of the whole parsed document
     * are returned.
     */
    public List parseFragment(String html, HtmlElement context, String baseUri) {
        SourceCache builder = (SourceCache) first;
        // Each call starts from the Initial insertion mode before the input and base URI are
        // loaded.
        builder.state = InsertionMode.Initial;
        builder.initialise(new StringReader(html), baseUri, this);
        builder.contextElement = context;
        builder.fragmentParsing = true;
        HtmlElement root = null;
        if (context != null) {
            if (context.ownerDocument() != null) {
                builder.document.quirksMode = context.ownerDocument().quirksMode;
            }
            String contextName = context.tag.name;
            // The tokeniser starts in the state the context element's content needs.
            switch (contextName) {
                case "template":
                    builder.lexer.transition(TokenState.Data);
                    builder.pushMode(InsertionMode.InTemplate);
                    break;
                case "iframe":
                case "xmp":
                case "style":
                case "noframes":
                case "noembed":
                    builder.lexer.transition(TokenState.Rawtext);
                    break;
                case "textarea":
                case "title":
                    builder.lexer.transition(TokenState.Rcdata);
                    break;
                case "script":
                    builder.lexer.transition(TokenState.ScriptData);
                    break;
                case "plaintext":
                    builder.lexer.transition(TokenState.PLAINTEXT);
                    break;
                default:
                    builder.lexer.transition(TokenState.Data);
                    break;
            }
            root = new HtmlElement(builder.tagFor(contextName, builder.settings), baseUri, null);
            builder.document.appendChild(root);
            builder.stack.add(root);
            builder.resetMode();
            // The walk starts at the context itself, so a form context becomes the form element;
            // otherwise the nearest form ancestor is used.
            for (TreeNode node = context; node != null; node = (HtmlElement) node.parent) {
                if (node instanceof FormNode) {
                    builder.formElement = (FormNode) node;
                    break;
                }
            }
        }
        builder.run();
        // Nodes that the parse placed beside root under its parent are appended to root, so the
        // returned list includes them. For example, a parent holding [root, x] ends with x
        // appended to root.
        if (context != null) {
            TreeNode parent = root.parent;
            List siblings;
            if (parent == null) {
                siblings = Collections.emptyList();
            } else {
                List children = parent.children();
                ArrayList others = new ArrayList<>(children.size() - 1);
                for (TreeNode child : (List<TreeNode>) children) {
                    if (child != root) {
                        others.add(child);
                    }
                }
                siblings = others;
            }
            if (!siblings.isEmpty()) {
                root.appendAll(siblings);
            }
        } else {
            root = builder.document;
        }
        return root.childNodes();
    }

    /**
     * Maps true to the label for on and false to the label for off. A null argument fails when it
     * is unboxed.
     */
    @Override
    public String formatState(Object enabled) {
        return (Boolean) enabled ? "开启" : "关闭";
    }

    /**
     * Updates the label, stores the value under "auto_preload", then shows the section (VISIBLE)
     * or hides it (GONE).
     */
    @Override
    public void setAutoPreload(int position, Object value) {
        // The cast and unboxing come first, so a null or non-Boolean value throws before the
        // label, the cache or the visibility is changed.
        Boolean enabled = (Boolean) value;
        ViewBinding binding = ((SettingsHolder) second).binding;
        ((SettingsBinding) binding).content.autoPreload.setText(enabled ? "开启" : "关闭");
        Cache.put("auto_preload", enabled);
        View section = (View) first;
        section.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing layout is an error. CURRENT_ACTIVITY or a granted overlay permission shows at
     * once. Otherwise a PermissionFragment is added to the current activity to request permission, and
     * with no current activity a context error is raised.
     */
    public void showFloat() {
        FloatConfig config = (FloatConfig) second;
        if (config.getLayoutId() == null && config.getLayoutView() == null) {
            throwFloatError("No layout exception. You need to set up the layout file.");
        } else if (config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY
                || Helpers.hasOverlayPermission((Context) first)) {
            showFloatWindow();
        } else {
            config.getPermissionRequester();
            Activity current = ActivityHolder.current;
            HostFragmentRegistry registry;
            if (current != null) {
                // The PermissionFragment reports back through a static callback set to a
                // FloatPermission wrapping this holder. The fragment is tagged with the activity's
                // local class name and committed with state loss allowed.
                PermissionFragment.permissionCallback = new FloatPermission(this);
                current.getFragmentManager().beginTransaction()
                        .add(new PermissionFragment(), current.getLocalClassName())
                        .commitAllowingStateLoss();
                registry = HostFragmentRegistry.instance;
            } else {
                registry = null;
            }
            // The context error is raised when there is no current activity, and also when
            // HostFragmentRegistry.instance is still null after the fragment was added.
            if (registry == null) {
                throwFloatError("Context exception. Request Permission need to pass in a activity context.");
            }
        }
    }

    /**
     * The config's callbacks are told about the error first. Only the three known messages are
     * then thrown: the hashCode switch narrows the choice, equals confirms it, and any other
     * message returns normally. The checked Exception escapes through rethrowUnchecked without a
     * throws clause.
     */
    public void throwFloatError(String message) {
        try {
            FloatConfig config = (FloatConfig) second;
            FloatListener callbacks = config.getCallbacks();
            if (callbacks != null) {
                callbacks.onError(false);
            }
            config.getFloatCallbacks();
            AppUtils.checkNotNullWithMessage(message.toString(), "msg");
            int messageOption;
            switch (message.hashCode()) {
                case 324317221:
                    if (message.equals("Context exception. Activity float need to pass in a activity context.")) {
                        messageOption = 1;
                    } else {
                        messageOption = -1;
                    }
                    break;
                case 832581388:
                    if (message.equals("No layout exception. You need to set up the layout file.")) {
                        messageOption = 2;
                    } else {
                        messageOption = -1;
                    }
                    break;
                case 952571600:
                    if (message.equals("Uninitialized exception. You need to initialize in the application.")) {
                        messageOption = 3;
                    } else {
                        messageOption = -1;
                    }
                    break;
                default:
                    messageOption = -1;
                    break;
            }
            switch (messageOption) {
                case 1:
                case 2:
                case 3:
                    throw new Exception(message);
                default:
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Shows the window only when its tag is free. A null tag becomes "default" and is written back
     * into the config. A tag already in the registry triggers the config's error callback, and
     * nothing is shown.
     */
    public void showFloatWindow() {
        ConcurrentHashMap tags = FloatRegistry.tags;
        Context context = (Context) first;
        AppUtils.checkNotNullWithMessage(context, "context");
        FloatConfig config = (FloatConfig) second;
        AppUtils.checkNotNullWithMessage(config, "config");
        String givenTag = config.getFloatTag();
        config.setFloatTag(givenTag == null ? "default" : givenTag);
        String tag = config.getFloatTag();
        AppUtils.requireNonNull(tag);
        if (!tags.containsKey(tag)) {
            FloatWindow window = new FloatWindow(context, config);
            VariantHolder holder = new VariantHolder(config, window, 9);
            // A CURRENT_ACTIVITY window needs the window token from the current activity's decor
            // view before it can be shown.
            if (config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
                Activity activity = ActivityHolder.current;
                IBinder token = null;
                if (activity != null) {
                    Window currentWindow = activity.getWindow();
                    if (currentWindow != null) {
                        View decor = currentWindow.getDecorView();
                        if (decor != null) {
                            token = decor.getWindowToken();
                        }
                    }
                }
                if (token == null) {
                    Activity fallback = ActivityHolder.current;
                    if (fallback != null) {
                        View content = fallback.findViewById(android.R.id.content);
                        if (content != null) {
                            // Retry once the activity's content view is attached.
                            content.post(new SwitchRunnable(holder, window, 13));
                            return;
                        }
                    }
                    // There is no token and no content view to wait on, so the error is reported
                    // and nothing is shown.
                    FloatListener callbacks = config.getCallbacks();
                    if (callbacks != null) {
                        callbacks.onError(false);
                    }
                    config.getFloatCallbacks();
                    return;
                }
            }
            // The window enters the registry only when show returns true, so a failed show leaves
            // the tag free for another attempt.
            if (window.show()) {
                String shownTag = config.getFloatTag();
                AppUtils.requireNonNull(shownTag);
                tags.put(shownTag, window);
            }
        } else {
            FloatListener callbacks = config.getCallbacks();
            if (callbacks != null) {
                callbacks.onError(false);
            }
            config.getFloatCallbacks();
            AppUtils.checkNotNullWithMessage("Tag exception. You need to set different EasyFloat tag.", "msg");
        }
    }

    /**
     * Ancestors come first: the parent fragment's manager dispatches with true before this
     * manager's own observers are checked.
     */
    public void onCreate(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onCreate(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) first;
        Iterator observerIterator = observers.iterator();
        // Any registered observer is unexpected here and ends in a failure.
        if (observerIterator.hasNext()) {
            ErrorHandler.handle(observerIterator.next());
            throw null;
        }
    }

    /**
     * Same order as onCreate: the parent's dispatcher runs with true, then any observer in first
     * is passed to ErrorHandler and the call ends with a NullPointerException.
     */
    public void onStart(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onStart(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) first;
        Iterator observerIterator = observers.iterator();
        if (observerIterator.hasNext()) {
            ErrorHandler.handle(observerIterator.next());
            throw null;
        }
    }

    /**
     * Needs mHost to be set, since its context is read before anything is forwarded. After that it
     * keeps the usual order of parent dispatcher first, then the observer check.
     */
    public void onAttachPrepared(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) this.second;
        Context context = fragmentManager.mHost.mContext;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onAttachPrepared(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Forwards onResume up the parent chain before looking at this manager's observers; an empty
     * observer list makes the call a pure forward.
     */
    public void onResume(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onResume(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Detach events follow the same order: the parent manager's dispatcher first, then this
     * manager's observer list.
     */
    public void onDetach(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onDetach(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * The thread-local tag applies to one message only: it is read and then removed, so the next
     * call on this thread has no tag unless one is set again. String.format runs only when args
     * are given, so a format containing % with no args is logged as it stands.
     */
    public void logInternal(int level, String format, Object... args) {
        format.getClass();
        ThreadLocal explicitTag = (ThreadLocal) first;
        String tag = (String) explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        }
        String message = format;
        if (args.length != 0) {
            message = String.format(format, args);
        }
        logMessage(level, tag, message);
    }

    /**
     * Synchronized, so sinks receive messages one at a time from all threads. An empty message is
     * replaced with a fixed placeholder before it goes to each sink in list order, and a null sink
     * fails at the getClass check.
     */
    public synchronized void logMessage(int level, String tag, String message) {
        if (message.length() == 0) {
            message = "Empty/NULL log message";
        }
        ArrayList handlers = (ArrayList) second;
        Iterator<LogSink> it = handlers.iterator();
        while (it.hasNext()) {
            LogSink sink = it.next();
            sink.getClass();
            sink.write(level, tag, message);
        }
    }

    /**
     * Arrays are expanded, and Object[] is expanded deeply. For example, new int[]{1, 2} logs "[1,
     * 2]". Always logs at Log.DEBUG.
     */
    public void logValue(Object value) {
        String description;
        if (value == null) {
            description = "null";
        } else if (!value.getClass().isArray()) {
            description = value.toString();
        } else if (value instanceof boolean[]) {
            description = Arrays.toString((boolean[]) value);
        } else if (value instanceof byte[]) {
            description = Arrays.toString((byte[]) value);
        } else if (value instanceof char[]) {
            description = Arrays.toString((char[]) value);
        } else if (value instanceof short[]) {
            description = Arrays.toString((short[]) value);
        } else if (value instanceof int[]) {
            description = Arrays.toString((int[]) value);
        } else if (value instanceof long[]) {
            description = Arrays.toString((long[]) value);
        } else if (value instanceof float[]) {
            description = Arrays.toString((float[]) value);
        } else if (value instanceof double[]) {
            description = Arrays.toString((double[]) value);
        } else if (value instanceof Object[]) {
            description = Arrays.deepToString((Object[]) value);
        } else {
            description = "Couldn't find a correct type for the object";
        }
        // No args are passed, so the description never goes through String.format and a % inside
        // it is logged literally.
        logInternal(Log.DEBUG, description);
    }

    /**
     * View creation is forwarded to the parent manager's dispatcher with true, then the observers
     * in first are checked.
     */
    public void onCreateView(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onCreateView(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern: the parent's dispatcher is told first, and then any observer
     * registered here ends the call with a failure.
     */
    public void onActivityCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onActivityCreated(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Restored view state is reported up the fragment hierarchy before this manager's observers
     * are examined.
     */
    public void onViewStateRestored(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onViewStateRestored(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Builds a pooled Message with what, arg1 fixed at 1, the data when it is not null and the
     * reply Messenger, then sends it through the Messenger in first. A RemoteException from the
     * send reaches the caller.
     */
    public void sendMessage(int what, Bundle data, Messenger replyTo)
            throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 1;
        if (data != null) {
            message.setData(data);
        }
        message.replyTo = replyTo;
        Messenger remote = (Messenger) first;
        remote.send(message);
    }

    /**
     * Saving state follows the same order: the parent dispatcher runs first, then the observer
     * list in first.
     */
    public void onSaveInstanceState(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onSaveInstanceState(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Pauses are forwarded to the parent manager before this manager's observers are checked.
     */
    public void onPause(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onPause(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList)this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * The post-stop event goes up to the parent's dispatcher with true, then the observers here
     * are checked.
     */
    public void onPostStop(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onPostStop(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * View destruction is reported to the parent manager first, in the same order as onCreateView.
     */
    public void onDestroyView(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onDestroyView(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList)this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Destruction is forwarded up the hierarchy before the observer check, as in the other
     * lifecycle forwarders.
     */
    public void onDestroy(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onDestroy(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * Like onAttachPrepared, this needs mHost to be set because its context is read first. The
     * parent dispatcher then runs, followed by the observer check.
     */
    public void onAttach(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) this.second;
        Context context = fragmentManager.mHost.mContext;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.onAttach(true);
        }
        CopyOnWriteArrayList observers = (CopyOnWriteArrayList) this.first;
        Iterator it = observers.iterator();
        if (it.hasNext()) {
            ErrorHandler.handle(it.next());
            throw null;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed, while the
     * erased cast lets the original throwable be thrown unchanged. The return type lets callers
     * write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
