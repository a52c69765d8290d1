/*
 * Drives media components directly with hand-built bytes, formats and recording proxies: TS PAT
 * sections and caption tracks, PS pack scanning for seeks, RTSP session steps, playback-info acks,
 * analytics and DRM preacquire, period groups, posted audio events, decoder fallback, codec and
 * image support, audio attributes and media-browser messages. rec turns any interface into a
 * logger of method names and arguments, so expected calls are compared as strings. Work posted to
 * the main handler is checked only after the looper is idled.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.ComponentName;
import android.media.*;
import android.media.browse.MediaBrowser.MediaItem;
import android.net.Uri;
import android.os.*;
import android.service.media.MediaBrowserService;

import androidx.media3.common.Format;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.time.Duration;
import java.util.*;

/** Media jobs on bytes and inputs built here. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Shared by every proxy and callback of a test, so its order is the order of calls across
     * components.
     */
    final List<String> log = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());

    <T> T rec(Class<T> c) {
        // The proxy returns null for every method, so it only suits calls that return void or an
        // object.
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> {
            log.add(m.getName() + Arrays.toString(a));
            return null;
        }));
    }

    static PacketBuffer bytes(int... v) {
        byte[] b = new byte[v.length];
        // Only the low 8 bits of each value are kept, so 0xE0 becomes -32.
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return new PacketBuffer(b);
    }

    static Format format(String id, String mime) {
        Format f = new Format();
        f.id = id;
        f.sampleMimeType = mime;
        return f;
    }

    @Test
    public void patSectionAndCaptions() {
        // Mode 0; the reader at PID 0 consumes PAT sections.
        StreamExtractor ts = new StreamExtractor(0);
        SectionConsumer pat = ts.payloadReaders.get(0).reader;
        // no syntax bit: ignored; then network PID 0x10, programs 1 and 2 on 0x100, a partial entry
        pat.consumeSection(bytes(0, 0x30, 0, 0, 0, 0, 0, 0, 0, 1, 0xE0, 0x20));
        // Program 0 names the network PID and adds no reader, programs 1 and 2 share PID 0x100 so
        // only one reader is added, and the trailing three bytes are too short for an entry.
        pat.consumeSection(bytes(0, 0xB0, 0, 0, 0, 0, 0, 0, 0, 0, 0xE0, 0x10, 0, 1, 0xE1, 0, 0, 2, 0xE1, 0, 0, 3));
        assertNotNull(ts.payloadReaders.get(0x100));
        // The size of 1 shows that in this mode the PAT reader at PID 0 is removed once a PAT is
        // read.
        assertEquals("1 1", ts.payloadReaders.size() + " " + ts.kind);
        StreamExtractor hls = new StreamExtractor(2);
        hls.payloadReaders.get(0).reader.consumeSection(bytes(0, 0x80, 0, 0, 0, 0, 0, 0, 0, 1, 0xE1, 0));
        // In mode 2 the PAT reader stays next to the new reader.
        assertEquals(2, hls.payloadReaders.size());

        TrackWriter out = new TrackWriter();
        List<Format> captions = List.of(format("cc", "application/cea-708"), format(null, "application/cea-608"));
        new CompositeHandler(captions).buildCaptions(new CompositeHandler(out, 0), new TrackIdSequence(1, 7, 1));
        // The id 1/8 comes from the id sequence, since the formats carry only "cc" or no id.
        assertEquals("1/8", out.format.id);
        // A format that is not a caption type is rejected.
        assertThrows(IllegalArgumentException.class, () -> new CompositeHandler(List.of(format(null, "text/vtt")))
                .buildCaptions(new CompositeHandler(out, 0), new TrackIdSequence(1, 7, 1)));
        CompositeHandler chunks = new CompositeHandler(new int[]{2, 1}, new SampleBuffer[]{null, new SampleBuffer()}, 0);
        assertNotNull(chunks.getRendererForTrackType(1));
        // Track type 3 has no writer of its own and gets one that discards.
        assertTrue(chunks.getRendererForTrackType(3) instanceof DiscardingTrackWriter);
    }

    // A pack header: start code, SCR (90 kHz), mux rate, no stuffing.
    static byte[] pack(long t) {
        // Spreads the timestamp t over bytes 4 to 8 around the fixed marker bits, then the mux
        // rate and a final byte whose low bits give zero stuffing, for 14 bytes in all.
        return bytes(0, 0, 1, 0xBA, 0x44 | (int) (t >> 27 & 0x38) | (int) (t >> 28 & 3), (int) (t >> 20),
                (int) (t >> 12 & 0xF8) | 4 | (int) (t >> 13 & 3), (int) (t >> 5), (int) (t << 3 & 0xF8) | 4, 1, 0, 0, 3, 0xF8).data;
    }

    static String seek(byte[] data, long offset, long targetUs) throws Exception {
        MediaInput input = new MediaInput(data);
        input.position = offset;
        ReadResult r = new VariantHolder(new TimeSource(0)).read(input, targetUs);
        // Joins the result type, the time in microseconds and the byte position.
        return r.type + " " + r.timeUs + " " + r.position;
    }

    @Test
    public void psSeekScansPacks() throws Exception {
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        // 1 s pack, system header, PES holding a fake 9 s pack; 2 s pack, PES; 3 s pack
        ps.writeBytes(pack(90000));
        // An 8-byte system header, then a PES header whose length of 14 covers the fake 9 s pack
        // that follows.
        ps.writeBytes(bytes(0, 0, 1, 0xBB, 0, 2, 9, 9, 0, 0, 1, 0xE0, 0, 14).data);
        ps.writeBytes(pack(810000));
        ps.writeBytes(pack(180000));
        ps.writeBytes(bytes(0, 0, 1, 0xE0, 0, 1, 7).data);
        ps.writeBytes(pack(270000));
        // Real packs sit at offsets 0, 42 and 63 (1, 2 and 3 s) and the stream ends at 77; the
        // fake pack at 28 lies inside a PES payload.
        byte[] data = ps.toByteArray();
        // A 2.5 s target falls between the packs at 2 s and 3 s, so the result carries no time.
        assertEquals("0 -9223372036854775807 46", seek(data, 0, 2500000));
        // Starting the scan at 42 with a target earlier than the 2 s pack found there gives type
        // -1 at that pack.
        assertEquals("-1 2000000 42", seek(data, 42, 500000));
        // A 9 s target returns the last real pack (3 s, end 77), which shows the fake pack inside
        // the PES was skipped.
        assertEquals("-2 3000000 77", seek(data, 0, 9000000));
        // Seven zero bytes hold no pack.
        assertEquals("-3 -9223372036854775807 -1", seek(new byte[7], 0, 0));
    }

    @Test
    public void rtspSessionSteps() {
        StreamState s = new StreamState();
        s.uri = Uri.parse("u");
        s.player = rec(StreamPlayer.class);
        s.sessionListener = rec(SessionListener.class);
        s.errorCallback = new ErrorCallback() {
            public void onError(String message, Throwable cause) {
                log.add(message);
            }

            public void onTracks(SdpSession timing, TrackArray tracks) {
                log.add(timing.startMs + " " + tracks.size());
            }
        };
        VariantHolder client = new VariantHolder(s);
        // The server lists only method 1, which leads to the first logged error.
        client.onOptionsResponse(new Surface(TrackArray.copyOf(List.of(1))));
        MediaInfo sdp = new MediaInfo();
        sdp.tracks.add(new TrackInfo(new RtpMap("x-unknown", 0)));
        ForwardingTrackGroups described = new ForwardingTrackGroups(sdp, null, false);
        // The only track has an unknown payload type, so nothing is playable.
        client.onDescribeResponse(described);
        sdp.tracks.add(new TrackInfo(new RtpMap("h264", 0)));
        // A range whose end comes before its start is a format error.
        sdp.map.put("range", "npt=9-3");
        client.onDescribeResponse(described);
        client.onOptionsResponse(new Surface(TrackArray.copyOf(List.of(1, 2))));
        // With a valid range from 1.5 s, the one playable track is reported with a start of 1500
        // ms.
        sdp.map.put("range", "npt=1.5-60");
        client.onDescribeResponse(described);
        s.state = 0;
        s.errorCallback.first = new SourceCallback(60000, "S");
        client.onSetupResponse(s.errorCallback);
        // The PLAY reply's range "npt=2-" is passed on as 2000000 µs.
        client.onPlayResponse(new VariantHolder(new SdpSession(0, 0, "npt=2-"), TrackArray.copyOf(List.of())));
        // With a 60000 ms session timeout, idling 30 s sends a keep-alive OPTIONS on session S.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // A seek while playing pauses first; the pause reply then plays from 5000 ms.
        s.seekTo(5000000);
        client.onPauseResponse();
        // A second pause reply is not expected in this state and throws.
        assertThrows(IllegalStateException.class, client::onPauseResponse);
        assertEquals(List.of("DESCRIBE not supported.", "No playable track.", "SDP format error.", "open[u, null]", "1500 1",
                "play[u, S, 0]", "onResult[2000000, []]", "options[u, S]", "pause[u, S]", "play[u, S, 5000]"), log);
    }

    @Test
    public void playbackInfoAppliedOnLastAck() {
        MediaPeriodKey key = new MediaPeriodKey("p", -1);
        MediaTimeline timeline = new MediaTimeline(new TimelinePeriod("p", 500000));
        PlayerCore player = new PlayerCore(new PlaybackSnapshot(timeline, key, 0, 0), null);
        player.snapshots.add(new MediaSourceSnapshot(null));
        // Two acks are pending, so the first update must not be applied alone.
        player.pendingOperationAcks = 2;
        PlaybackInfoUpdate seek = new PlaybackInfoUpdate(null);
        seek.operationAcks = 1;
        seek.positionDiscontinuity = true;
        seek.discontinuityReason = 2;
        new SwitchRunnable(player, seek, 11).run();
        PlaybackInfoUpdate done = new PlaybackInfoUpdate(new PlaybackSnapshot(new CombinedTimeline(timeline), key, 2000000, 0));
        done.operationAcks = 1;
        new SwitchRunnable(player, done, 11).run();
        // The applied snapshot keeps the original timeline, not the combined wrapper.
        assertSame(timeline, player.snapshots.get(0).timeline);
        // 2500000 is the 2000000 position plus the 500000 given to the period, and the reason
        // comes from the first update.
        assertEquals("2 2500000", player.lastDiscontinuityReason + " " + player.lastDiscontinuityStartUs);

        QueuedMessage message = new QueuedMessage((type, payload) -> {
            throw new PlaybackFailure("x", null);
        }, 4, null);
        // The failure from the message target is rethrown, yet the message is still marked
        // processed.
        assertThrows(RuntimeException.class, new SwitchRunnable(null, message, 12)::run);
        assertTrue(message.isProcessed);
    }

    @Test
    public void analyticsPreacquireAndStreamState() {
        EventDispatcher analytics = new EventDispatcher();
        analytics.listeners.callbacks.add(e -> log.add(e.getClass().getSimpleName()));
        // Posted to the main handler, so the event is logged only when the looper is idled.
        new AudioEventDispatcher(main, new PlayerComponentListener(new PlayerCore(null, analytics))).decoderReleased("d");
        HandlerConfig drm = new HandlerConfig();
        drm.looper = main.getLooper();
        LooperHolder off = new LooperHolder(drm, 3), on = new LooperHolder(drm, 4), taken = new LooperHolder(drm, 5);
        // Ignored, since DRM is off.
        off.acquire(null);
        shadowOf(Looper.getMainLooper()).idle();
        drm.enabled = 1;
        taken.flag = true;
        // The flag already set on taken keeps it out of the pending list.
        taken.acquire(null);
        on.acquire(format("f", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(on), drm.pending);
        assertEquals("4 f", on.job.kind + " " + on.job.format.id);
        new DispatchRunnable(analytics, 11).run();
        // After the runnable with code 11, sending another event logs nothing.
        analytics.sendEvent(null, 0, "late");
        assertEquals(List.of("AnalyticsEvent", "ReleasedEvent"), log);

        StreamState s = new StreamState();
        s.sampleQueue = rec(SampleQueue.class);
        s.pending = true;
        TimeSource unset = new TimeSource(-9223372036854775807L), known = new TimeSource(5);
        // With an unset time the source is kept as given and the next state is 7.
        new SwitchRunnable(s, unset, -1).run();
        assertTrue(s.source == unset && s.nextState == 7);
        s.icyHeaders = new IcyHeaders(0, null, 0);
        s.pendingSeek = true;
        // With ICY headers and a known time the source is wrapped as fixed and the next state is
        // 1.
        new SwitchRunnable(s, known, 99).run();
        assertTrue(s.source instanceof FixedTimeSource && s.nextState == 1);
        s.pending = false;
        // Once nothing is pending, the held seek is applied and its flag is cleared.
        new SwitchRunnable(s, known, 99).run();
        assertFalse(s.pendingSeek);
        assertEquals(List.of("seekTo[-9223372036854775807, false, true]", "seekTo[5, true, false]"), log.subList(2, log.size()));
    }

    @Test
    public void periodGroupLoadsSyncsRetriesAndFails() {
        Group g = new Group(main, rec(GroupListener.class), 0);
        ItemList specs = new ItemList();
        specs.add(new TrackSpec(Uri.parse("a")));
        Dispatcher period = new Dispatcher(g, 21);
        period.loadItems(new TimelineInfo(9), specs);
        g.selected = true;
        g.size = g.total = 5;
        ItemList entries = new ItemList();
        entries.add(new Entry(Uri.parse("a"), 5, "A"));
        // Entries are matched to specs by URI, which gives the task its name "A" and position 7
        // and sends one listener call.
        period.syncFiles(7, entries);
        Task task = g.tracks.get(0).task;
        assertEquals("A 7 1", task.name + " " + task.position + " " + log.size());
        assertTrue(g.ready && !g.selected);

        g.isBuilding = true;
        IOException bind = new IOException(new BindException());
        // A bind failure is retried for attempts 0 to 2 and given up at 3; a plain IOException is
        // not retried.
        for (int i = 0; i < 3; i++) assertTrue(period.onTaskAction(task, 0, 0, bind, i).retry);
        assertFalse(period.onTaskAction(task, 0, 0, bind, 3).retry);
        assertFalse(period.onTaskAction(task, 0, 0, new IOException(), 0).retry);
        // The failure message is the track's URI.
        assertEquals("a", g.failure.getMessage());
        period.onResult(new TransportFailure("udp", null));
        assertTrue(g.failed);
        period.onBufferUpdate(task, 0, 0);
        // A buffer update after the group fails cancels the task and sets the state to 1.
        assertTrue(task.canceled && g.stateHolder.state == 1);
    }

    @Test
    public void audioEventsPostedOnlyWithHandler() {
        HandlerHolder events = new HandlerHolder(main, rec(AudioSinkListener.class));
        events.handler = main;
        Dispatcher codecSink = new Dispatcher(new Session(events), 0);
        // These calls only post to the handler; nothing is logged until the next idle.
        codecSink.onEvent(null);
        DynamicWrapper decoderSink = new DynamicWrapper(new FfmpegAudioRenderer(events), 0);
        decoderSink.postEvent(null);
        decoderSink.postFlag(false);
        // A holder with no handler drops the event instead of posting it.
        new Dispatcher(new Session(new HandlerHolder()), 0).onError(null);
        codecSink.reset();
        codecSink.refresh();
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onTrackInitialized[null], onTrackReleased[null], onSkipSilenceChanged[false]]", log.toString());

        // decoders: null slots skipped, status copied after each try, the first success ends the loop
        DecoderWrapper fails = (in, n, out, end, st) -> (st.flags.value = 5) < 0, works = (in, n, out, end, st) -> (st.flags.value = 6) > 0;
        InputBuffer in = new InputBuffer();
        in.offset = 9;
        DecoderState state = new DecoderState(new DecoderHolder(new DecoderWrapper[]{null, fails}));
        DynamicWrapper input = new DynamicWrapper(new DecoderContext(null, state), 0);
        assertFalse(input.dispatchInput(in, 0, false));
        // When every try fails, the last status is kept and the offset is left at 9.
        assertEquals("5 9", in.status + " " + in.offset);
        state.holder.array = new DecoderWrapper[]{fails, works, fails};
        assertTrue(input.dispatchInput(in, 0, false));
        // Status 6 shows the loop stopped at the working decoder before the final failing one, and
        // success resets the offset to 0.
        assertEquals("6 0", in.status + " " + in.offset);
    }

    @Test
    public void codecsImageLevelsAndAudioAttributes() throws Exception {
        CodecConfig config = new CodecConfig(new CodecInfo("c2.a"), MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null);
        // A synchronous adapter over a raw-audio codec can hand out an input buffer at once.
        assertTrue(((SyncCodecAdapter) new ProfileInstallerCallback(0).createCodecWrapper(config)).codec.dequeueInputBuffer(0) >= 0);

        DynamicWrapper renderer = new DynamicWrapper(0);
        assertEquals(4, renderer.getImageSupportLevel(format(null, "image/avif")));
        assertEquals(0, renderer.getImageSupportLevel(format(null, "video/avc")));
        AudioSpec spec = new AudioSpec();
        spec.usage = 1;
        spec.contentType = 2;
        spec.capturePolicy = 3;
        AudioAttributes a = (AudioAttributes) new ContentInfoCompat(spec).value;
        assertEquals("1 2 3 false", a.getUsage() + " " + a.getContentType() + " " + a.getAllowedCapturePolicy() + " " + a.areHapticChannelsMuted());

        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK 25 shows the older path: capture policy 1 and haptics muted, and AVIF and
        // HEIC drop to level 1 while PNG stays at 4.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            a = (AudioAttributes) new ContentInfoCompat(spec).value;
            assertEquals("1 true", a.getAllowedCapturePolicy() + " " + a.areHapticChannelsMuted());
            assertEquals("1 1 4", renderer.getImageSupportLevel(format(null, "image/avif")) + " "
                    + renderer.getImageSupportLevel(format(null, "image/heic")) + " " + renderer.getImageSupportLevel(format(null, "image/png")));
        } finally {
            // Restored in finally so that the changed SDK level does not leak into other tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Implements(MediaBrowserService.Result.class)
    public static class ShadowResult {
        static Object sent;

        @Implementation
        protected void onResultSent(Object result, int flags) {
            // Keeps the result that would be sent, so the test can read the converted list.
            sent = result;
        }
    }

    @Test
    @Config(shadows = ShadowResult.class)
    public void mediaBrowserClient() throws Exception {
        Bundle hints = new MediaBrowserClient(RuntimeEnvironment.getApplication(), new ComponentName("x", "y"), new BrowserHolder()).rootHints;
        assertEquals(1, hints.getInt("extra_client_version"));
        Parcel parcel = Parcel.obtain();
        new MediaItem(new MediaDescription.Builder().setMediaId("song").build(), 2).writeToParcel(parcel, 0);
        // The parcel is turned back into a MediaItem before it is sent.
        new Dispatcher(ReflectionHelpers.callConstructor(MediaBrowserService.Result.class,
                from(MediaBrowserService.class, null), from(Object.class, "")), 0).sendResult(List.of(parcel));
        assertEquals("song", ((MediaItem) ((List) ShadowResult.sent).get(0)).getMediaId());

        Handler service = new Handler(Looper.getMainLooper(), m -> log.add(m.what + " " + m.arg1 + " " + m.getData().getString("k")));
        hints.putString("k", "v");
        // The message goes out with what 7, arg1 1 and the bundle as data, which the handler logs
        // as "7 1 v".
        new VariantHolder(new Messenger(service).getBinder(), null).sendMessage(7, hints, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7 1 v"), log);
    }
}
