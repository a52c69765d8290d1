/*
 * Drives BackupActivity's WebDAV backup and restore under Robolectric against a MockWebServer
 * whose dispatcher acts as a small in-memory WebDAV store. It then checks the uploaded bytes, the
 * restored drive rows, restored settings and the toast each outcome shows. setUp installs the
 * dispatcher, starts the server and builds the activity before every test. Tests either type the
 * server address into the activity's inputs or write it to Cache through storeSettings, then start
 * a backup or restore and wait on toastOf. The flags failing and cut switch the server into error
 * or broken-download modes mid-test, while files and calls record what the app sent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.ui.activity.BackupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Credentials;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** WebDAV backup, WebDAV restore and the app's database, against a tiny WebDAV server. */
@RunWith(RobolectricTestRunner.class)
public class BackupDatabaseTest {
    final MockWebServer server = new MockWebServer();
    /**
     * Server-side contents keyed by request path: PUT and MKCOL store the request body, DELETE
     * removes the key, and PROPFIND and GET answer 404 for a path that is not present.
     */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Each request as "METHOD path" in arrival order; a concurrent list because the dispatcher
     * writes from server threads while the test reads.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * failing makes every request answer 500; cut makes each GET send 4096 zero bytes and drop the
     * connection mid-body. Volatile because tests flip them while server threads read them.
     */
    volatile boolean failing, cut;
    BackupActivity activity;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                calls.add(request.getMethod() + " " + path);
                // Checked before the method switch, so with failing set even DELETE and PUT are
                // refused and files stays as it was.
                if (failing) {
                    return new MockResponse().setResponseCode(500);
                }
                switch (request.getMethod()) {
                    case "PROPFIND":
                        // 207 Multi-Status marks an existing resource; a folder such as
                        // "/dav/VideoBrowser/" exists only once a test or an MKCOL has put its
                        // path.
                        return new MockResponse().setResponseCode(files.containsKey(path) ? 207 : 404);
                    case "GET":
                        if (cut) {
                            // cut wins over files, so a GET of a stored backup still breaks off
                            // and the client sees an I/O error partway through the body.
                            return new MockResponse().setBody(new Buffer().write(new byte[4096])).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                        }
                        return files.containsKey(path) ? new MockResponse().setBody(new Buffer().write(files.get(path))) : new MockResponse().setResponseCode(404);
                    case "DELETE":
                        files.remove(path);
                        return new MockResponse().setResponseCode(204);
                    // MKCOL lands here too, so a created folder is stored with an empty body and
                    // later PROPFINDs on its path answer 207.
                    default: // MKCOL, PUT
                        files.put(path, request.getBody().readByteArray());
                        return new MockResponse().setResponseCode(201);
                }
            }
        });
        server.start();
        // setupActivity takes the activity through create, start and resume, so fields such as
        // webDavInputs and backupButton are ready before a test touches them.
        activity = Robolectric.setupActivity(BackupActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void storeSettings() {
        Cache.put("webdav_sync", "{\"url\":\"" + server.url("/dav/") + "\",\"username\":\"u\",\"password\":\"p\"}");
    }

    // Waits for the task, then shows its toast and closes the loading dialog as the main thread does.
    private String toastOf(Thread task) throws Exception {
        // The loading dialog must already be up when the call returns; a call that shows none
        // fails here before any waiting.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A button's task is not handed back: it has ended when its dialog closes.
        for (int i = 0; i < 500 && task == null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            // Sleeping lets the worker thread progress and idling runs what it posted, such as
            // closing the dialog; the loop gives up after 500 rounds, about five seconds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (task != null) {
            // With a thread handed back, joining waits exactly for its end instead of polling on
            // the dialog.
            task.join();
        }
        // This last idle runs the toast and the dialog dismissal the task posted just before
        // ending.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backupUploadsDatabase() throws Exception {
        // A settings file already on the server; the backup must delete it, as the assertion on
        // files checks below.
        files.put("/dav/VideoBrowser/hawk", new byte[1]);
        // A stored drive, so the uploaded database holds a row and that row must still be there
        // after the backup.
        DriveManager.getInstance().insert("Nas", 1, "{}");
        String[] typed = {server.url("/dav/").toString(), "u", "p"};
        for (int i = 0; i < 3; i++) {
            activity.webDavInputs[i].setText(typed[i]);
        }
        activity.backupButton.performClick();
        assertEquals("WebDav备份完成！", toastOf(null));
        // A fresh activity shows the typed username again, so the backup saved the settings it was
        // given.
        assertEquals("u", Robolectric.setupActivity(BackupActivity.class).webDavInputs[1].getText().toString());
        // takeRequest returns the earliest request recorded, so the very first call already
        // carries basic auth built from "u" and "p".
        assertEquals(Credentials.basic("u", "p"), server.takeRequest().getHeader("Authorization"));
        assertTrue(calls.contains("MKCOL /dav/VideoBrowser/"));
        assertFalse(files.containsKey("/dav/VideoBrowser/hawk"));
        // The uploaded sqlite must equal the local database file byte for byte.
        assertArrayEquals(Files.readAllBytes(activity.getDatabasePath("tvbox.v1.db").toPath()), files.get("/dav/VideoBrowser/sqlite"));
        assertEquals("Nas", DriveManager.getInstance().getAll().get(0).name);
    }

    @Test
    public void restoreBringsBackDatabaseAndSettings() throws Exception {
        storeSettings();
        // A backup made by the app's version 4 database: the registered migration brings it to 5.
        File old = new File(activity.getCacheDir(), "old.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL(DatabaseHolder.driveTable().buildCreateTable());
        db.execSQL("INSERT INTO drive(name, type, config) VALUES ('Nas', 1, '{}')");
        db.setVersion(4);
        // Closing before reading the file makes the insert and the version part of the bytes put
        // on the server.
        db.close();
        // Marks the backup folder as present so its PROPFIND answers 207.
        files.put("/dav/VideoBrowser/", new byte[0]);
        files.put("/dav/VideoBrowser/sqlite", Files.readAllBytes(old.toPath()));
        // A settings backup with a play type and a cipher key; both must land locally and the key
        // must appear in no log message.
        files.put("/dav/VideoBrowser/hawk", "{\"play_type\":2,\"cipher_key\":\"k\"}".getBytes());
        // A row that exists only locally; after the restore the table holds just the backup's
        // "Nas" row.
        DriveManager.getInstance().insert("Local", 0, "{}");

        // restoreWebDav hands back its thread, so toastOf joins it.
        assertEquals("Restore succeeded", toastOf(activity.restoreWebDav()));
        assertEquals(1, DriveManager.getInstance().getAll().size());
        assertEquals("Nas", DriveManager.getInstance().getAll().get(0).name);
        assertEquals(5, DatabaseHolder.instance.getReadableDatabase().getVersion());
        assertEquals(2, AppUtils.getPlayType());
        // The key lands in the "crypto.KEY_256" preferences file, read here with mode 0.
        assertEquals("k", activity.getSharedPreferences("crypto.KEY_256", 0).getString("cipher_key", null));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.contains("cipher_key")));
    }

    @Test
    public void missingSettingsBackupOrFailingServerGiveTheirToasts() throws Exception {
        // Without stored settings both calls stop before any request, which the zero request count
        // below confirms.
        assertEquals("请先配置WebDav", toastOf(activity.backupWebDav()));
        assertEquals("请先配置WebDav", toastOf(activity.restoreWebDav()));
        assertEquals(0, server.getRequestCount());
        storeSettings();
        // Settings exist but files is empty, so the backup folder's PROPFIND answers 404.
        assertEquals("没有找到WebDav备份", toastOf(activity.restoreWebDav()));
        // A download cut off midway leaves the local database as it was.
        DriveManager.getInstance().insert("Local", 0, "{}");
        files.put("/dav/VideoBrowser/", new byte[0]);
        // An empty sqlite entry is enough because cut replaces every GET body anyway.
        files.put("/dav/VideoBrowser/sqlite", new byte[0]);
        cut = true;
        assertEquals("WebDav恢复出现一点问题", toastOf(activity.restoreWebDav()));
        assertEquals("Local", DriveManager.getInstance().getAll().get(0).name);
        cut = false;
        // With failing set, every request gets 500, and backup and restore each show their own
        // failure toast.
        failing = true;
        assertEquals("WebDav备份出现一点问题", toastOf(activity.backupWebDav()));
        assertEquals("WebDav恢复出现一点问题", toastOf(activity.restoreWebDav()));
    }

    // A fresh database each time: a connection keeps the column names of a query it has prepared.
    private boolean changed(String create) {
        // create(null) opens an in-memory database, so no file is left behind.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(create);
        return AppUtils.isTableSchemaChanged(db, DatabaseHolder.driveTable());
    }

    @Test
    public void tablesAreCheckedAgainstTheirSpec() {
        // No drive table at all counts as changed.
        assertTrue(changed("CREATE TABLE other(id INTEGER)"));
        // The spec's columns in reverse order count as unchanged, so column order is ignored.
        assertFalse(changed("CREATE TABLE drive(config TEXT, type INTEGER, name TEXT, id INTEGER)"));
        // A renamed column is a change.
        assertTrue(changed("CREATE TABLE drive(settings TEXT, type INTEGER, name TEXT, id INTEGER)"));
        // Column names are compared case-sensitively: CONFIG differs from config.
        assertTrue(changed("CREATE TABLE drive(CONFIG TEXT, type INTEGER, name TEXT, id INTEGER)"));
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE drive(settings TEXT)");
        // checkTables must bring the outdated drive table to the spec; the insert below would
        // throw if the name and type columns were still missing.
        DatabaseHolder.instance.checkTables(db);
        db.execSQL("INSERT INTO drive(name, type) VALUES ('Nas', 1)");
    }
}
