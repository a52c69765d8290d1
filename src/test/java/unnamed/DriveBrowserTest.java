/*
 * Exercises DriveActivity over three stored drives: a temporary local folder, a WebDAV root and an
 * Alist server, the last two answered by one MockWebServer. Tests click through the list as a user
 * would and check the rows shown, the URL handed to the player, deletion, storage permission and
 * error toasts. setUp builds the dispatcher, the folder tree dir/sub/a.mp4 plus dir/b.txt, grants
 * storage access and adds the three drives in that order, so rows 0, 1 and 2 of the top list are
 * local, dav and alist. click performs each step and waits for the background work it causes; v2
 * and failing switch the Alist answers mid-test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.ui.activity.DriveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Stored local, WebDAV and Alist drives browsed and played from DriveActivity. */
@RunWith(RobolectricTestRunner.class)
public class DriveBrowserTest {
    final MockWebServer server = new MockWebServer();
    /**
     * With v2 set the settings data is a JSON array instead of an object, and the version 2 test
     * then gets its listing from the last branch of the dispatcher.
     */
    volatile boolean v2;
    /**
     * Every request then gets a 500 whose JSON message is "failed".
     */
    volatile boolean failing;
    DriveActivity activity;
    ListView list;
    File dir;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getPath();
                // Read up front because the Alist requests carry their folder or file path in the
                // JSON body.
                String body = r.getBody().readUtf8();
                String data;
                if (failing) {
                    return new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"failed\"}");
                }
                if (path.startsWith("/dav/")) {
                    // The /dav/ root lists a movies folder and x.txt; any other /dav/ path, here
                    // /dav/movies/, lists one file whose name has an encoded space.
                    String items = path.equals("/dav/") ? dav("/dav/movies/", true) + dav("/dav/x.txt", false) : dav("/dav/movies/a%20b.mp4", false);
                    // Each multistatus first lists the requested path itself as a folder, then its
                    // children.
                    return new MockResponse().setResponseCode(207).setBody("<d:multistatus xmlns:d=\"DAV:\">" + dav(path, true) + items + "</d:multistatus>");
                }
                if (path.equals("/api/public/settings")) {
                    data = v2 ? "[]" : "{}";
                } else if (path.equals("/api/fs/list")) {
                    // A body naming tv lists the episode file; any other list request gets the tv
                    // folder.
                    data = "{\"content\":[" + (body.contains("tv") ? "{\"name\":\"e1.mkv\"}" : "{\"name\":\"tv\",\"is_dir\":true}") + "]}";
                } else if (path.equals("/api/fs/get")) {
                    // Only a get for "/tv/e1.mkv" has a raw_url; the replace undoes JSON-escaped
                    // slashes so "\/tv\/e1.mkv" matches too.
                    data = "{\"raw_url\":\"" + (body.replace("\\/", "/").contains("\"/tv/e1.mkv\"") ? "raw/e1.mkv" : "") + "\"}";
                } else {
                    // Any other path, reached in version 2 mode, lists e2.mp4 without a url and
                    // c.mp4 with a url on this server.
                    data = "{\"files\":[{\"name\":\"e2.mp4\"},{\"name\":\"c.mp4\",\"url\":\"" + server.url("/c.mp4") + "\"}]}";
                }
                return new MockResponse().setBody("{\"code\":200,\"data\":" + data + "}");
            }
        });
        server.start();
        dir = Files.createTempDirectory("drive").toFile();
        new File(dir, "sub").mkdir();
        new File(dir, "sub/a.mp4").createNewFile();
        new File(dir, "b.txt").createNewFile();
        // Granted before the activity is built, so the local drive opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(DriveActivity.class);
        list = activity.findViewById(R.id.listView);
        // The local drive's name is the folder path itself, which is what the first row shows.
        activity.addDrive("{\"name\":\"" + dir + "\",\"type\":\"local\"}");
        activity.addDrive("{\"name\":\"dav\",\"type\":\"webdav\",\"url\":\"" + server.url("/dav") + "\"}");
        activity.addDrive("{\"name\":\"alist\",\"type\":\"alist\",\"url\":\"" + server.url("/") + "\",\"password\":\"\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static String dav(String href, boolean dir) {
        // A folder entry adds an empty collection element and an empty getcontentlength; a file
        // entry carries the href alone.
        return "<d:response><d:href>" + href + "</d:href>" + (dir ? "<d:collection/><d:getcontentlength/>" : "") + "</d:response>";
    }

    // Clicks a row, then waits for the drive's listing, the server's answer and the tasks they post.
    private void click(int row) throws Exception {
        // The click passes a null view, with position and id both set to the row index.
        list.performItemClick(null, row, row);
        if (activity.driveHandler != null) {
            // An empty job submitted after the click and waited on holds the test until the worker
            // has reached it.
            activity.driveHandler.worker.submit(() -> { }).get();
        }
        // Then polls for up to 500 rounds of 10 ms, about five seconds, until OkHttp has no call
        // running.
        for (int i = 0; i < 500 && OkHttp.client().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        // Runs what the finished work posted to the main thread, such as list updates and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (DriveFolderFile f : activity.listAdapter.getData()) {
            names.add(f.name);
        }
        return names;
    }

    private String played() {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next start
        // after the last one read.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void browsesAndPlaysEachDriveKind() throws Exception {
        assertEquals(Arrays.asList(dir.toString(), "dav", "alist"), rows());
        // Selecting row 1 and then row 2 leaves only row 2 marked.
        list.getOnItemSelectedListener().onItemSelected(list, null, 1, 1);
        list.getOnItemSelectedListener().onItemSelected(list, null, 2, 2);
        assertFalse(activity.listAdapter.getItem(1).isSelected);
        assertTrue(activity.listAdapter.getItem(2).isSelected);
        click(0);
        // Inside a drive the first row has a null name and serves as the way up.
        assertEquals(Arrays.asList(null, "sub", "b.txt"), rows());
        click(1);
        // The title shows the current folder path with a trailing slash.
        assertEquals(dir + "/sub/", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        click(1);
        // A local file plays by its absolute path.
        assertEquals(dir + "/sub/a.mp4", played());
        // Up to the drive's own listing, then its unnamed way up: the stored drives.
        click(0);
        click(0);
        // Back at the three stored drives.
        assertEquals(3, rows().size());
        click(1);
        assertEquals(Arrays.asList(null, "movies", "x.txt"), rows());
        click(1);
        click(1);
        // The played URL is the drive URL plus the href's path below /dav, with %20 decoded to a
        // space.
        assertEquals(server.url("/dav") + "/movies/a b.mp4", played());
        // Out of movies and out of the WebDAV drive, then into alist at row 2 and its tv folder at
        // row 1.
        click(0);
        click(0);
        click(2);
        click(1);
        assertEquals(Arrays.asList("alist", "e1.mkv"), rows());
        click(1);
        // The raw_url is played as given, without being joined to the server address.
        assertEquals("raw/e1.mkv", played());
    }

    @Test
    public void localModeDeletesTheClickedDrive() throws Exception {
        // In delete mode the next row click removes that stored drive instead of opening it; row 1
        // is dav.
        activity.findViewById(R.id.btnDelete).performClick();
        click(1);
        assertEquals(Arrays.asList(dir.toString(), "alist"), rows());
        // The drive is gone from storage too, not only from the adapter.
        assertEquals(2, DriveManager.getInstance().getAll().size());
    }

    @Test
    public void localDriveWaitsForStorage() {
        // With storage denied, the added drive waits on the permission answer; answering -1 shows
        // the failure toast, while granting and answering 0 stores it as the fourth drive.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.addDrive("{\"name\":\"/sdcard\",\"type\":\"local\"}");
        AppTasksTest.answer(activity, -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取存储权限失败,请在系统设置中开启", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTasksTest.answer(activity, 0);
        assertEquals(4, DriveManager.getInstance().getAll().size());
        assertEquals("/sdcard", activity.listAdapter.getData().get(3).name);
    }

    @Test
    public void otherFilesAreUnsupported() throws Exception {
        // Row 2 of the local folder is b.txt: the unsupported file gives a toast, starts no player
        // and leaves the list showing.
        click(0);
        click(2);
        assertEquals("Media Unsupported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void alistVersion2PlaysFileUrlElseDownloadPath() throws Exception {
        v2 = true;
        click(2);
        // Version 2 lists c.mp4 before e2.mp4; c.mp4 plays its own url, while e2.mp4, having none,
        // plays the server's /d/ path plus its name.
        assertEquals(Arrays.asList(null, "c.mp4", "e2.mp4"), rows());
        click(1);
        assertEquals(server.url("/c.mp4").toString(), played());
        click(2);
        assertEquals(server.url("/d/e2.mp4").toString(), played());
    }

    @Test
    public void failingServerShowsItsError() throws Exception {
        // Into alist and tv, then failing makes the raw_url request fail and the server's message
        // becomes the toast.
        click(2);
        click(1);
        failing = true;
        click(1);
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Going up re-lists while failing, so the toast starts with the HTTP status and the empty
        // view shows.
        click(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }
}
