/*
 * Robolectric tests for LivePlayActivity's controller: the loading view, auto-hiding bars, the
 * lock view that needs a touchscreen, one-shot skip flags, a per-channel scale kept in Cache, and
 * lifecycle and back handling. start builds the activity from channel-name and URL extras and
 * keeps its controller. await polls while idling the main looper, and send runs controller
 * messages at once.
 */
package unnamed;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// Live controls, live scale and live tasks, from LivePlayActivity.
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * As a rule, the server is started before each test and shut down after it.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    ActivityController<LivePlayActivity> ac;
    LivePlayActivity activity;
    LiveController c;

    void start(String url) {
        Intent intent = new Intent().putExtra("name", "CCTV1").putExtra("url", url);
        ac = Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        activity = ac.get();
        c = activity.controller;
    }

    /**
     * Up to 500 rounds of 10 ms (about 5 s); the closing assert turns a timeout into a failure.
     */
    void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    void idle(long ms) {
        // idleFor advances the paused looper's clock, so delayed posts such as the auto-hide
        // actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void send(int what) {
        // dispatchMessage runs the handler on the calling thread straight away, without queueing,
        // so the next assert already sees its effect.
        c.handler.dispatchMessage(Message.obtain(c.handler, what));
    }

    @Test
    public void controlsShowLoadingBarsLockAndSpeed() throws Exception {
        // The first request is redirected, and the player ends up with the redirect target.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/live.m3u8"));
        server.enqueue(new MockResponse());
        start(server.url("/ch").toString());
        assertEquals(VISIBLE, c.loadingView.getVisibility());
        await(activity.videoView::isPlaying);
        assertEquals(server.url("/live.m3u8").toString(), activity.videoView.url);
        assertEquals(GONE, c.loadingView.getVisibility());
        assertEquals("0 KB/s", c.speedView.getText().toString());

        // The touchscreen feature is what makes the lock view appear.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.touchscreen", true);
        c.centerView.performClick();
        // 300 ms lets the show animation finish, leaving translation 0 and alpha 1.
        idle(300);
        assertEquals(0, c.topView.getTranslationY(), 0);
        assertEquals(1, c.bottomView.getAlpha(), 0);
        assertEquals(VISIBLE, c.lockView.getVisibility());
        assertTrue(c.centerView.isFocused());
        // About 5 s after showing, the bars and the lock icon hide and the window takes the
        // hide-bar UI flags.
        idle(5300);
        assertEquals(GONE, c.topView.getVisibility());
        assertEquals(GONE, c.bottomView.getVisibility());
        assertEquals(GONE, c.lockIcon.getVisibility());
        assertEquals(WindowFlags.FLAG_HIDE_BAR, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Message 1002 moves the bars half their height out, the top one up and the bottom one
        // down.
        send(1002);
        assertTrue(c.topView.getHeight() > 0);
        assertEquals(-(c.topView.getHeight() / 2), c.topView.getTranslationY(), 0);
        assertEquals(c.bottomView.getHeight() / 2, c.bottomView.getTranslationY(), 0);
    }

    @Test
    public void skipFlagsAreOneShotAndLockNeedsTouchscreen() {
        start(null);
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.touchscreen", false);
        // Both flags are set before the first 1002 message; without a touchscreen the lock view
        // stays gone.
        c.skipLock = true;
        c.skipFocus = true;
        send(1002);
        assertEquals(GONE, c.lockView.getVisibility());
        // The first message clears skipLock but keeps skipFocus.
        assertTrue(c.bottomView.isFocused() && !c.skipLock && c.skipFocus);
        send(1002);
        // The second message clears skipFocus, and the third then focuses the centre view as
        // usual.
        assertTrue(c.bottomView.isFocused() && !c.skipFocus);
        send(1002);
        assertTrue(c.centerView.isFocused());

        ac.pause().stop().destroy();
        // A message handled after destroy leaves the loading view hidden.
        send(1000);
        assertEquals(GONE, c.loadingView.getVisibility());
    }

    @Test
    public void scaleIsStoredPerChannelUnlessDefault() {
        // A stored {"sc":4} for the channel name is applied when the activity starts.
        Cache.put("CCTV1", "{\"sc\":4}");
        start(null);
        assertEquals(4, activity.videoView.screenScaleType);
        c.scaleView.performClick();
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        assertEquals("16:9", dialog.listView.getAdapter().getItem(1));
        // Choosing item 2 applies scale 2 and stores it under the channel name.
        dialog.listView.performItemClick(null, 2, 2);
        assertEquals(2, activity.videoView.screenScaleType);
        assertEquals("{\"sc\":2}", Cache.get("CCTV1", ""));
        // Choosing item 0 applies scale 0 and removes the stored entry instead of storing 0.
        dialog.listView.performItemClick(null, 0, 0);
        assertEquals(0, activity.videoView.screenScaleType);
        assertNull(Cache.get("CCTV1", (String) null));
    }

    @Test
    public void failedLookupPlaysGivenUrlRestartRefreshesBackFinishes() throws Exception {
        // The lookup request to this address is expected to fail, after which the given URL is
        // played as is.
        String url = "http://127.0.0.1:1/live";
        start(url);
        await(activity.videoView::isPlaying);
        assertEquals(url, activity.videoView.url);

        activity.videoView.release();
        // Playback starts again after the release and a full stop-restart cycle.
        ac.pause().stop().restart().start().resume();
        await(activity.videoView::isPlaying);
        activity.onBackPressed();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
