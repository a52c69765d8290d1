/*
 * A Robolectric test that serves a two-site config from a local mock server, points the app's
 * cache at it, and launches the activity the launcher intent names. It waits for the home screen's
 * load executor to finish and drains the main looper before it reads the title, so both the
 * background load and the UI update it posts have run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/** The app starts from the manifest's launcher and shows the home site's name. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsHomeSiteName() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"sites\":[{\"key\":\"a\",\"name\":\"Site A\"},{\"key\":\"b\",\"name\":\"Site B\"}]}"));
            server.start();
            Context context = RuntimeEnvironment.getApplication();
            assertTrue(context instanceof App);
            // api_url points the app at the mock server, and home_api picks site key b, so the
            // expected title is Site B rather than the first site.
            Cache.put("api_url", server.url("/config.json").toString());
            Cache.put("home_api", "b");

            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class comes from the package manager, so the test follows whatever the
            // manifest declares.
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            HomeScreen home = (HomeScreen) Robolectric.buildActivity(launcher, launch).setup().get();
            // shutdown followed by awaitTermination waits for queued loads to finish; the looper
            // idle then runs what they posted back.
            home.loadExecutor.shutdown();
            home.loadExecutor.awaitTermination(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();

            TextView title = home.titleView;
            System.out.println("Home screen title: " + title.getText());
            assertEquals("Site B", title.getText().toString());
        }
    }
}
