/*
 * Robolectric tests that drive many small app parts through their public entry points, with the
 * test class itself serving as item-select listener and storage host. events and count gather
 * callback results, and a fresh ApiActivity for each test supplies context, views and permission
 * handling. The helpers idle the main looper for simulated time and return the next started
 * activity, build Dispatchers around a target, answer the last permission request, and run a
 * DispatchRunnable by id. Each test checks visible outcomes: list contents, files, toasts, started
 * intents, dialog state, the float window registry and window positions.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.github.catvod.crawler.Spider;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.ApiActivity;
import com.lzf.easyfloat.data.FloatConfig;

import org.fourthline.cling.model.meta.Device;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BiConsumer;

/** Permissions, loading dialog, float windows, selectable list, app events and small tasks, UPnP devices. */
@RunWith(RobolectricTestRunner.class)
public class AppTasksTest implements ItemSelectListener, StorageHost {
    /**
     * An ordered log of values reported by callbacks; several tests assert its whole contents.
     */
    List<Object> events = new ArrayList<>();
    App app = (App) RuntimeEnvironment.getApplication();
    ApiActivity activity;
    /**
     * Counts callback calls; it starts at 0 in each test because JUnit makes a new instance for
     * each test method.
     */
    int count;

    public Context getContext() {
        return activity;
    }

    /**
     * Each storage grant adds one to count.
     */
    public void onStorageGranted() {
        count++;
    }

    public void select(String value) {
        events.add(value);
    }

    public void remove(String value) {
        // Removals are logged with a leading "-" to tell them apart from selections.
        events.add("-" + value);
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(ApiActivity.class);
        // The registry is static, so it is cleared to keep one test's windows out of the next
        // test.
        FloatRegistry.tags.clear();
    }

    Intent idle(long ms) {
        // Advances the simulated main-looper clock by ms, running tasks that fall due, then
        // returns the next started activity or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a Dispatcher of the given kind with primary as its target.
     */
    static Dispatcher dispatcher(int kind, Object primary) {
        Dispatcher d = new Dispatcher(kind);
        d.primary = primary;
        return d;
    }

    // Answers the activity's last permission request as Android would.
    static void answer(android.app.Activity activity, int result) {
        // Reuses the request's code and permissions and sends one result: 0 for granted, -1 for
        // denied.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /**
     * Runs a DispatchRunnable for the given target and id on the calling thread.
     */
    static void run(Object target, int id) {
        new DispatchRunnable(target, id).run();
    }

    @Test
    public void selectableListSelectsAndRemoves() {
        // A mutable copy, since the adapter removes items from it.
        ArrayList<String> items = new ArrayList<>(List.of("a", "b", "c"));
        ItemAdapter adapter = new ItemAdapter(items, "a", this);
        FrameLayout list = new FrameLayout(app);
        // Clicks row 1 (b) twice on its name and then on delete; each getView builds a fresh row.
        for (int id : new int[]{R.id.tvName, R.id.tvName, R.id.tvDel}) {
            adapter.getView(1, null, list).findViewById(id).performClick();
        }
        adapter.getView(2, null, list).findViewById(R.id.tvDel).performClick();
        // Only c is removed: b was selected when its delete was clicked, and the second click on b
        // logs nothing more.
        assertEquals(List.of("a", "b"), items);
        assertEquals(List.of("b", "-c"), events);
    }

    @Test
    public void smallTasksReachTheirTargets() throws Exception {
        // The listener logs each posted event; "event" comes first in the final list.
        app.component.listeners.add(events::add);
        app.component.post(app, "event");
        // Posting is asynchronous, so the looper is idled to deliver "event" before later entries
        // are logged.
        idle(0);
        File file = new File(app.getCacheDir(), "t");
        // Kind 19 writes the string to the file as text and kind 20 writes bytes; the second run
        // replaces the first, leaving one byte.
        new SwitchRunnable(file, "文本", 19).run();
        assertEquals("文本", Files.readString(file.toPath()));
        new SwitchRunnable(file, new byte[]{1}, 20).run();
        assertEquals(1, file.length());
        TaskGroup group = new TaskGroup();
        // Receives the interrupt flag; the false in the final list comes from here.
        group.tasks.add(interrupt -> events.add(interrupt));
        // A null task is included; the run is expected to pass over it without throwing and empty
        // the list.
        group.tasks.add(null);
        run(group, 28);
        assertTrue(group.tasks.isEmpty());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Id 21: the callback sees the executor already shut down (true), and then the spider is
        // destroyed.
        run(new BackgroundWorker(executor, () -> events.add(executor.isShutdown()), new Spider() {
            public void destroy() {
                events.add("destroy");
            }
        }), 21);
        assertEquals(List.of("event", false, true, "destroy"), events);
    }

    @Test
    public void countersAndOneShotRules() {
        // A count of 1 completes after one run; the second run must leave it complete with no
        // failure recorded.
        CountdownTask latch = new CountdownTask(1);
        run(latch, 0);
        run(latch, 0);
        assertTrue(latch.completed && latch.failure == null);
        // Counting down from 0 records an IllegalStateException as the failure instead of throwing
        // it.
        CountdownTask over = new CountdownTask(0);
        run(over, 0);
        assertTrue(over.failure instanceof IllegalStateException);
        // Two runs finish the counter and log "finished"; a third run must throw.
        PendingCounter counter = new PendingCounter(2, () -> events.add("finished"));
        run(counter, 10);
        run(counter, 10);
        assertThrows(IllegalStateException.class, () -> run(counter, 10));
        PeriodicRefresher refresher = new PeriodicRefresher(() -> events.add("refreshed"));
        // At 299999 ms nothing happens; at 300000 the refresh runs and the elapsed time resets to
        // 0.
        refresher.elapsedMillis = 299_999;
        run(refresher, 12);
        refresher.elapsedMillis = 300_000;
        run(refresher, 12);
        assertEquals(0, refresher.elapsedMillis);
        RequestOwner owner = new RequestOwner();
        // The result arrives through a main-looper handler, so the looper is idled before the
        // request list is checked for emptiness.
        run(owner.deliver(new Handler(Looper.getMainLooper()), events::add, "result"), 13);
        idle(0);
        assertTrue(owner.pendingRequests.isEmpty());
        assertEquals(List.of("finished", "refreshed", "result"), events);
    }

    @Test
    public void postedActionRunsOnceAndKeyboardShows() {
        androidx.activity.u5b9du76d2u5b8cu5168u514du8d39 holder = new androidx.activity.u5b9du76d2u5b8cu5168u514du8d39(() -> count++);
        // Running id 8 twice must call the action only once.
        run(holder, 8);
        run(holder, 8);
        assertEquals(1, count);
        // Id 19 on the input view is expected to bring up the soft keyboard, as the shadow input
        // method manager reports.
        run(activity.findViewById(R.id.input), 19);
        assertTrue(shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
    }

    /**
     * Instrumenting this package lets Robolectric's shadow clock drive currentTimeMillis inside
     * the clock classes.
     */
    @Test
    @Config(instrumentedPackages = "unnamed")
    public void clockJobRunsAtHalfMinute() {
        ClockTimer timer = new ClockTimer(() -> events.add("clock"));
        ClockTickTask tick = new ClockTickTask(timer);
        // Advances to the next multiple of 30000 ms; for example, at 12345 ms it idles 17655 ms,
        // and exactly on a multiple it idles a full 30000.
        idle(30_000 - ShadowSystem.currentTimeMillis() % 30_000);
        tick.run();
        // A second tick one second later must not add another "clock" event.
        idle(1000);
        tick.run();
        idle(0);
        assertEquals(ShadowSystem.currentTimeMillis(), timer.date.getTime());
        assertEquals(List.of("clock"), events);
    }

    @Test
    public void profileSetUpRunsDelayed() throws Exception {
        // Resets the static flag so a load from an earlier test can't satisfy the check.
        ProfileStore.loaded = false;
        new SwitchRunnable(null, app, 28).run();
        // Kind 28 is expected to finish setup within 6000 ms of simulated time; the real sleep
        // gives work running off the looper time to finish.
        idle(6000);
        Thread.sleep(1000);
        assertTrue(ProfileStore.loaded);
    }

    @Test
    public void upnpDevicesAndState() {
        DeviceRegistry registry = new DeviceRegistry();
        // Kind 5 adds each listed device to the registry; kind 6 stores the state's value on the
        // host.
        new SwitchRunnable(List.of(new Device(), new Device()), registry, 5).run();
        assertEquals(2, registry.devices.size());
        ServiceHost host = new ServiceHost();
        new SwitchRunnable(host, new StateInfo("State", 1), 6).run();
        assertEquals(1, host.state.value);
    }

    @Test
    public void deniedPermissionOpensSettingsWhenForGood() {
        NotificationRequest request = new NotificationRequest(activity, null, null);
        // Each handler takes the denied permissions and a flag; true means the denial can no
        // longer be asked about.
        for (BiConsumer<ArrayList, Boolean> handler : List.<BiConsumer<ArrayList, Boolean>>of(dispatcher(1, this)::onPermissionResult,
                dispatcher(14, request)::onPermissionResult, dispatcher(16, new NotificationPrompt(request))::onPermissionResult,
                dispatcher(0, this)::onPermissionResult, new CompositeHandler(activity, 0)::onStoragePermission,
                new DynamicWrapper(new ActivityHolder(activity), 4)::onStoragePermissionResult, new VariantHolder(activity, null, 0)::onPermission)) {
            // With the flag false, no activity may start and only the failure toast is shown.
            handler.accept(new ArrayList(), false);
            assertNull(idle(0));
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("权限失败"));
            // With the flag true, the package's app-settings screen is expected to open along with
            // a different toast.
            handler.accept(new ArrayList(), true);
            assertEquals("package:com.github.tvbox.osc", idle(0).getDataString());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("开启"));
        }
    }

    @Test
    public void grantedPermissionRunsFollowUp() {
        // Kind 1 with this test as target ends in onStorageGranted, adding 1 to count.
        dispatcher(1, this).onPermissionGranted(true);
        NotificationRequest request = new NotificationRequest(activity, activity.contentView, () -> count += 10);
        dispatcher(14, request).onPermissionGranted(true);
        dispatcher(16, new NotificationPrompt(request)).onPermissionGranted(true);
        // Idles 300 ms of simulated time before checking the storage-granted toast.
        idle(300);
        assertEquals("已获得存储权限", ShadowToast.getTextOfLatestToast());
        new DynamicWrapper(new ActivityHolder(activity), 4).onStoragePermissionChanged(true);
        // A storage grant is expected to hide the activity's hint view.
        assertFalse(activity.findViewById(R.id.sourceStoragePermission).isShown());
        new CompositeHandler(new SettingsHost(), 0, activity, false).onBackupPermission(true);
        // A backup grant is expected to start BackupActivity.
        assertTrue(idle(0).getComponent().getClassName().endsWith("BackupActivity"));
        ProfileCallback callback = (list, all) -> count++;
        new ProfileInstallerCallback(0).dispatchInstall(activity, null, null, true, callback);
        new ProfileInstallerCallback(3).notifyProfileResult(activity, null, null, true, callback);
        // 23 is 1 from the storage grant, 10 each from the two notification follow-ups, and 1 each
        // from the two profile callbacks.
        assertEquals(23, count);
    }

    @Test
    public void screensAskForStorage() {
        View hint = activity.findViewById(R.id.sourceStoragePermission);
        // The hint shows while storage access is missing; clicking it requests the permission,
        // which is answered here as granted (0).
        assertTrue(hint.isShown());
        hint.performClick();
        answer(activity, 0);
        assertFalse(hint.isShown());
        SettingsHost settings = Robolectric.setupActivity(SettingsHost.class);
        settings.findViewById(R.id.backup).performClick();
        answer(settings, 0);
        assertTrue(shadowOf(settings).getNextStartedActivity().getComponent().getClassName().endsWith("BackupActivity"));
        // While a rationale may still be shown, a denial (-1) only shows the failure toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE, true);
        settings.findViewById(R.id.backup).performClick();
        answer(settings, -1);
        idle(0);
        assertEquals("获取存储权限失败", ShadowToast.getTextOfLatestToast());
        // Without a rationale, the denial is treated as final and opens the app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // answer resends a result for the last request, so no new click is needed.
        answer(settings, -1);
        assertEquals("package:com.github.tvbox.osc", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadingDialogShowsAndCloses() {
        // A value that isn't a dialog must not make dismissDialog throw.
        Globals.dialogHolder.primary = "not a dialog";
        Dispatcher.dismissDialog();
        Globals.dialogHolder.showDialog(activity, "加载中", null);
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.loadingMsg)).getText().toString());
        Dispatcher.dismissDialog();
        assertFalse(dialog.isShowing());
        // Dismissing also clears the holder's reference.
        assertNull(Globals.dialogHolder.primary);
        dialog.show();
        // closeDialog on a kind 0 Dispatcher dismisses the dialog held as primary.
        dispatcher(0, dialog).closeDialog();
        assertFalse(dialog.isShowing());
    }

    /**
     * Shows a float window with the loading layout, the given pattern and the given tag; each
     * creation callback adds one to count, and idling lets the show finish.
     */
    void showFloat(ShowPattern pattern, String tag) {
        VariantHolder holder = new VariantHolder(activity);
        FloatConfig config = (FloatConfig) holder.second;
        config.layoutId = R.layout.dialog_loading;
        config.showPattern = pattern;
        config.floatTag = tag;
        config.callbacks = created -> count++;
        holder.showFloat();
        idle(0);
    }

    @Test
    public void floatWindowOncePerTagAndDrags() {
        showFloat(ShowPattern.CURRENT_ACTIVITY, null);
        // A null tag registers the window under "default".
        FloatWindow window = FloatRegistry.tags.get("default");
        // Showing again with the same tag creates no second window, so count stays 1.
        showFloat(ShowPattern.CURRENT_ACTIVITY, null);
        assertEquals(1, count);
        window.params.x = 9999;
        // Kind 14 clamps the position into the measured bounds, so the oversized x becomes maxX.
        new SwitchRunnable(window, window.frameLayout, 14).run();
        assertEquals(window.touchUtils.maxX, window.params.x);
        window.params.x = 0;
        // Down at (10,10), then a move to (40,5), shifts x by 30 from 0; y would go to -5 but is
        // clamped to 0.
        window.frameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.frameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 5, 0));
        assertEquals(30, window.params.x);
        assertEquals(0, window.params.y);
    }

    @Test
    public void floatWindowAsksOverlayPermission() {
        // Without a layout, showFloat throws an exception whose message starts with "No layout".
        assertTrue(assertThrows(Exception.class, () -> new VariantHolder(activity).showFloat()).getMessage().startsWith("No layout"));
        // For each answer, the overlay permission screen is started for a result; the window is
        // registered only when the permission is granted, and the callback and fragment are
        // cleared either way.
        for (boolean granted : new boolean[]{false, true}) {
            showFloat(ShowPattern.ALL_TIME, "tag" + granted);
            Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
            ShadowSettings.setCanDrawOverlays(granted);
            shadowOf(activity).receiveResult(ask, -1, null);
            idle(500);
            assertEquals(granted, FloatRegistry.tags.containsKey("tag" + granted));
            assertNull(PermissionFragment.permissionCallback);
            assertNull(activity.getFragmentManager().findFragmentByTag(activity.getLocalClassName()));
        }
        // Only the granted run created a window.
        assertEquals(1, count);
        // With overlay drawing still allowed, a new tag shows at once without asking.
        showFloat(ShowPattern.ALL_TIME, "shown");
        assertTrue(FloatRegistry.tags.containsKey("shown"));
    }
}
