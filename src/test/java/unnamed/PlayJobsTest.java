/*
 * Robolectric tests drive PlayActivity, DetailActivity and NotificationService against a
 * MockWebServer that serves the config, the parse answers and a cover image. Each play() call
 * queues one config response followed by the given answers, loads SourceConfig from that config
 * and then builds the activity. await() polls a condition while draining the main looper, so work
 * posted back from background threads gets to run. The server hands out queued responses in FIFO
 * order, so each scenario must queue exactly as many answers, in the same order, as the activity
 * will request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.player.service.NotificationService;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Parse, play screen, parse list, player type, danmaku, detail, play notification. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    /**
     * Each test queues its own responses here, and close() shuts the server down after every test.
     */
    final MockWebServer server = new MockWebServer();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the test registers itself on EventBusHolder; after that it holds only the
     * latest BusEvent.
     */
    BusEvent event;

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    /**
     * The bus calls this only after register(this), which playScreenPlaysAndReportsErrors does;
     * each new event overwrites the previous one.
     */
    public void onEvent(BusEvent e) {
        event = e;
    }

    String url(String path) {
        return server.url(path).toString();
    }

    /**
     * Polls up to 300 times with a 10 ms sleep, about 3 s in all, and idles the main looper on
     * each round. The final assertTrue fails the test if the condition still does not hold.
     */
    void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // The config's parses: Mix (type 3, json ext, asks J1 then its own address) and J1 (type 1, json).
    PlayActivity play(String url, boolean parse, String... answers) throws Exception {
        // The config is queued first, so the load() below receives it. The answers are served to
        // the parse requests in the order those requests arrive; parseThroughJsonExt queues one
        // answer, which J1 receives.
        server.enqueue(new MockResponse().setBody("{\"sites\":[],\"parses\":[{\"name\":\"Mix\",\"type\":3,\"url\":\"" + url("/mix?url=")
                + "\"},{\"name\":\"J1\",\"type\":1,\"url\":\"" + url("/j1?url=") + "\"}]}"));
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
        }
        // Points the config address at the mock server's /config path before load() reads it.
        Cache.put("api_url", url("/config"));
        SourceConfig.get().load();
        // "parse" selects whether the url goes through the configured parses or is played as
        // given.
        Intent intent = new Intent(app, PlayActivity.class).putExtra("url", url).putExtra("parse", parse);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Test
    public void parseThroughJsonExt() throws Exception {
        PlayActivity a = play("abc", true, "{\"url\":\"" + url("/v.mp4") + "\",\"header\":{\"User-Agent\":\"a\",\"Referer\":\"r\"},\"ua\":\" UA2 \"}");
        await(() -> a.videoView.isPlaying());
        // The first recorded request is the config fetch, so it is discarded before the parse
        // request is checked.
        server.takeRequest();
        assertEquals("/j1?url=abc", server.takeRequest().getPath());
        assertEquals(url("/v.mp4"), a.videoView.url);
        // The trimmed "ua" value, "UA2", replaces the User-Agent from "header", while Referer
        // passes through unchanged.
        assertEquals(Map.of("Referer", "r", "User-Agent", "UA2"), a.videoView.headers);
        assertEquals("解析来自:J1", ShadowToast.getTextOfLatestToast());
        assertFalse(a.flag);
    }

    @Test
    public void parseBranches() throws Exception {
        // J1 has no url, the ext's own address answers parse=1 from "302": a second parse plays it with the header.
        PlayActivity a = play("abc", true, "{}", "{\"url\":\"" + url("/v2") + "\",\"parse\":1,\"jxFrom\":\"302\",\"header\":{\"X-A\":\"1\"}}");
        // The second queued answer comes from Mix's own address, so playback starts only after
        // both parse requests.
        await(() -> a.videoView.isPlaying());
        assertEquals(url("/v2"), a.videoView.url);
        assertEquals("1", a.videoView.headers.get("X-A"));
        assertTrue(a.flag);
        assertNull(ShadowToast.getTextOfLatestToast());
        // No parse gives a url.
        PlayActivity b = play("abc", true, "{}", "{\"url\":\"\"}");
        // The failure is reported asynchronously, so the test waits for the error view rather than
        // for playback.
        await(() -> b.errorView.getVisibility() == View.VISIBLE);
        assertEquals("播放地址解析失败", b.tipView.getText().toString());
    }

    @Test
    public void playScreenPlaysAndReportsErrors() throws Exception {
        PlayActivity a = play(url("/v.mp4"), false);
        // With parse off, a direct address plays at once and no server answer is needed.
        assertTrue(a.videoView.isPlaying());
        // SDK 33+: the notification asks first and starts 300 ms after the grant; with the permission at once.
        assertNull(shadowOf(a).getNextStartedService());
        AppTasksTest.answer(a, 0);
        // The service start is recorded only once the 300 ms delay after the answer has elapsed on
        // the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(NotificationService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // When the permission is granted up front, a fresh screen starts the service without
        // asking first.
        assertNotNull(shadowOf(play(url("/v.mp4"), false)).getNextStartedService());
        // An address the player cannot open: SwitchRunnable 26 shows the error and a toast.
        PlayActivity b = play("nothing", false);
        // The player's failure is posted to the main looper, so the looper is idled before the
        // error text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放失败", b.tipView.getText().toString());
        assertEquals(View.VISIBLE, b.errorView.getVisibility());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        // No url (27) with auto change source on: the switch event goes out instead of a toast.
        Cache.put("auto_change_source", true);
        // Registering makes onEvent capture the switch event that the no-url case sends.
        EventBusHolder.getDefault().register(this);
        PlayActivity c = play(null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取播放信息错误", c.tipView.getText().toString());
        assertEquals(17, event.type);
        // Only one toast appears in this test, the one from the unopenable address, so the no-url
        // case adds none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Builds a fresh row view from the parse adapter and reads its text color; -1 is opaque white
     * as an int.
     */
    int rowColor(PlayActivity a, int row) {
        return ((TextView) a.parseAdapter.getView(row, null, a.parseList)).getCurrentTextColor();
    }

    @Test
    public void parseListMarksTheChosenParse() throws Exception {
        // The queued answer is not fetched at start because parse is off; it is served when a
        // parse row is clicked.
        PlayActivity a = play("abc", false, "{\"url\":\"" + url("/v") + "\"}");
        assertEquals(-1, rowColor(a, 0));
        assertEquals(-1, rowColor(a, 1));
        // Position 1 is J1, so the click sends "abc" to J1, which answers with the queued url.
        a.parseList.performItemClick(null, 1, 1);
        await(() -> a.videoView.isPlaying());
        assertEquals(url("/v"), a.videoView.url);
        assertEquals(-1, rowColor(a, 0));
        // Only the chosen row changes color; row 0 keeps -1.
        assertEquals(0xFF2196F3, rowColor(a, 1));
    }

    @Test
    public void playerTypeChoiceRestartsPlayback() throws Exception {
        // The default player label is IJK before any choice has been made.
        PlayActivity a = play(url("/v"), false);
        assertEquals("IJK", a.controller.playerButton.getText().toString());
        a.controller.playerButton.performClick();
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.listView;
        assertEquals("Exo", list.getAdapter().getItem(1));
        // Pausing first lets the isPlaying check below show that the choice restarted playback.
        a.videoView.pause();
        list.performItemClick(null, 1, 1);
        // Choosing list position 1 ("Exo") stores 2 under "pl", and AppUtils.getPlayType() reports
        // the same value.
        assertEquals(2, a.controller.playerConfig.getInt("pl"));
        assertEquals("Exo", a.controller.playerButton.getText().toString());
        assertEquals(2, AppUtils.getPlayType());
        assertTrue(a.videoView.isPlaying());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void danmakuToggleAndSync() throws Exception {
        PlayActivity a = play(url("/v"), false);
        master.flame.danmaku.ui.widget.DanmakuView view = a.binding.danmakuView;
        assertEquals("弹幕开启", a.controller.danmakuButton.getText().toString());
        // The danmaku handler is running from the start, which matches the initial "弹幕开启" label.
        assertTrue(view.handler.running);
        a.controller.danmakuButton.performClick();
        assertFalse(view.mDanmakuVisible);
        assertFalse(view.handler.running);
        assertEquals("弹幕关闭", a.controller.danmakuButton.getText().toString());
        a.controller.danmakuButton.performClick();
        // A second click restores both visibility and the handler.
        assertTrue(view.mDanmakuVisible && view.handler.running);
        // Resumed after 5 s of play, the danmaku seek to the video's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The pause and start pair acts as the resume that triggers the seek; the 5 s idle before
        // it gives the video a played position of at least 5000 ms.
        a.videoView.pause();
        a.videoView.start();
        shadowOf(Looper.getMainLooper()).idle();
        // The danmaku position must equal playedMs exactly, not just be close to it.
        assertTrue(view.免免.position >= 5000 && view.免免.position == a.videoView.playedMs);
        // An empty DanmakuHost leaves the options disabled with no kind, and a null host throws
        // while the view is constructed.
        DanmakuView d = new DanmakuView(new DanmakuHost() {});
        assertFalse(d.options.enabled);
        assertNull(d.options.kind);
        assertThrows(NullPointerException.class, () -> new DanmakuView(null));
    }

    /**
     * Builds the activity from the given intent and runs it through setup().
     */
    DetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void pushOpensDetail() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // onPush(false) starts nothing, while onPush(true) starts the detail page whose intent is
        // then built below.
        new VariantHolder(host, "pushed", 0).onPush(false);
        assertNull(shadowOf(host).getNextStartedActivity());
        new VariantHolder(host, "pushed", 0).onPush(true);
        DetailActivity pushed = detail(shadowOf(host).getNextStartedActivity());
        // The title is filled in asynchronously, so the test waits for the pushed name to appear.
        await(() -> pushed.titleView.getText().toString().equals("pushed"));
        // An item no source knows closes the page.
        SourceConfig.get().sites = List.of();
        // With the site list emptied, source "s" matches nothing and the page finishes on its own.
        DetailActivity none = detail(new Intent(app, DetailActivity.class).putExtra("id", "2").putExtra("sourceKey", "s"));
        await(none::isFinishing);
    }

    NotificationService startNotification() throws Exception {
        // Encodes a 2x2 PNG into an okio Buffer so the server can serve real image bytes as the
        // cover.
        Buffer cover = new Buffer();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cover.outputStream());
        server.enqueue(new MockResponse().setBody(cover));
        Intent intent = new Intent(app, NotificationService.class).putExtra("title", "T").putExtra("cover", url("/c.png"));
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        NotificationService service = Robolectric.buildService(NotificationService.class, intent).startCommand(0, 1).get();
        // A non-null largeIcon shows that the cover was downloaded and decoded, which is the point
        // where a notification could be posted.
        await(() -> service.largeIcon != null);
        return service;
    }

    @Test
    public void notificationShownOnlyWhenAllowed() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        startNotification();
        // Even though the cover loaded, nothing is posted while the permission is denied.
        assertEquals(0, shadowOf(manager).size());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        startNotification();
        // The second start posts under NotificationService.ID with the title and cover from the
        // intent.
        Notification shown = shadowOf(manager).getNotification(NotificationService.ID);
        assertEquals("T", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.getLargeIcon());
    }
}
