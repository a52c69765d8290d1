/*
 * Checks small pieces of the app's Android support code against a plain Robolectric Activity:
 * fragment lifecycle callbacks, dialog content, animators, menus, delayed item scheduling, action
 * views, window insets, drawer locks, progress bar drawables, the keyboard, content info builders,
 * saved-state controllers and profile installer logging. setUp gives each test an activity that is
 * set up and has window focus. Tests build helper objects such as DynamicWrapper and
 * CompositeHandler around a target, call one method and check the target's state afterwards.
 * Time-based steps advance the main looper's clock through idle rather than sleeping.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.*;
import androidx.lifecycle.*;
import androidx.viewpager.widget.ViewPager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FrameworkPiecesTest {
    Activity activity;

    @Before
    public void setUp() {
        // The window is given focus so views placed in it, such as the EditText below, can take
        // focus and bring up the keyboard.
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
    }

    static WindowInsets insets(int left, int top, int right, int bottom) {
        // Only the system window insets are set, in left, top, right, bottom order.
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due by then.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void j41FragmentCallbacksDialogAndAnimator() {
        // childManager hangs under activityManager through a parent fragment; each dispatcher's
        // first list gets a plain string where a callback belongs, and the exception on dispatch
        // names the entry it reached.
        FragmentManager activityManager = new FragmentManager(), childManager = new FragmentManager();
        childManager.mParent = new Fragment();
        childManager.mParent.mFragmentManager = activityManager;
        ((List) activityManager.mLifecycleCallbacksDispatcher.first).add("parent's");
        ((List) childManager.mLifecycleCallbacksDispatcher.first).add("child's");
        // The parent's dispatcher runs first, so its observer is the one met.
        assertTrue(assertThrows(IllegalStateException.class, () -> childManager.mLifecycleCallbacksDispatcher.onResume(false)).getMessage().endsWith("parent's"));

        DialogFragment fragment = new DialogFragment();
        fragment.mView = new TextView(activity);
        fragment.mDialog = new Dialog(activity);
        // setDialogContentView moves the fragment's view into the dialog's content frame; a second
        // call, with the view already in place, throws IllegalStateException.
        DynamicWrapper contentSetter = new DynamicWrapper(fragment, 0);
        contentSetter.setDialogContentView(activity);
        assertSame(fragment.mDialog.findViewById(android.R.id.content), fragment.mView.getParent());
        assertThrows(IllegalStateException.class, () -> contentSetter.setDialogContentView(activity));

        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.start();
        // Cancelling through the handler leaves the running animator at its end value 100 rather
        // than where it stood.
        new CompositeHandler(animator, 0).cancelAnimation();
        assertEquals(100, animator.getAnimatedValue());
    }

    @Test
    public void j42MenusAndActionViews() {
        MenuBuilder root = new MenuBuilder();
        SubMenuBuilder sub = new SubMenuBuilder(root, new RoboMenuItem(7));
        ActionMenuPresenter presenter = new ActionMenuPresenter();
        presenter.mMenu = root;
        DynamicWrapper callback = new DynamicWrapper(presenter, 0);
        // onOpenSubMenu answers false for both the root and a submenu; for the submenu it records
        // item id 7 as the presenter's open submenu.
        assertFalse(callback.onOpenSubMenu(root));
        assertFalse(callback.onOpenSubMenu(sub));
        assertEquals(7, presenter.mOpenSubMenuId);
        // Closing a submenu with true closes the root menu as well.
        callback.onCloseMenu(sub, true);
        assertTrue(root.closed);

        DriveState state = new DriveState(new Handler(Looper.getMainLooper()));
        MenuBuilder last = new MenuBuilder();
        state.items.addAll(List.of(new ScheduledItem(root), new ScheduledItem(last)));
        DynamicWrapper scheduler = new DynamicWrapper(state, 0);
        // Scheduling after root shows the next item, last, once 200 ms have passed, not at 199.
        scheduler.scheduleNextItem(root, null);
        idle(199);
        assertNull(state.shown);
        idle(1);
        assertSame(state.items.get(1), state.shown);
        // A pending schedule removed before it runs shows nothing new, so after 300 ms the
        // previous item is still shown.
        scheduler.scheduleNextItem(last, null);
        scheduler.removePendingCallbacks(last, null);
        idle(300);
        assertSame(state.items.get(1), state.shown);

        SearchView search = new SearchView(activity);
        ActionViewWrapper actionView = new ActionViewWrapper(search);
        // expandView opens the SearchView out of its icon, and collapseView returns it to
        // iconified.
        actionView.expandView();
        assertFalse(search.isIconified());
        actionView.collapseView();
        assertTrue(search.isIconified());
    }

    @Test
    public void j43Views() {
        ViewPager pager = new ViewPager(activity);
        View page = new View(activity);
        page.setOnApplyWindowInsetsListener((v, given) -> insets(5, 30, 9, 40));
        pager.addView(page);
        // The page answers 5, 30, 9, 40 to the given 10, 25, 6, 35, and the pager returns 5, 25,
        // 6, 35: on each side the smaller of the given and the page's value.
        assertEquals(Insets.of(5, 25, 6, 35), pager.dispatchApplyWindowInsets(insets(10, 25, 6, 35)).getSystemWindowInsets());
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        coordinator.setFitsSystemWindows(true);
        coordinator.dispatchApplyWindowInsets(insets(1, 2, 3, 4));
        // A fitsSystemWindows coordinator keeps the last insets it got: top 2 from insets(1, 2, 3,
        // 4).
        assertEquals(2, coordinator.mLastInsets.getTopInset());

        DrawerLayout drawers = new DrawerLayout(activity);
        View drawer = new View(activity);
        drawers.addView(drawer, new FrameLayout.LayoutParams(100, -1, Gravity.LEFT));
        // With lockModeLeft 1, perform on the left drawer answers false; with 0 it answers true.
        drawers.lockModeLeft = 1;
        assertFalse(new ContentInfoCompat(drawers, 0).perform(drawer, null));
        drawers.lockModeLeft = 0;
        assertTrue(new ContentInfoCompat(drawers, 0).perform(drawer, null));
        AppUtils.setClipChildrenCompat(drawers, false);
        assertFalse(drawers.getClipChildren());
        // preventDoubleClick makes the view unclickable at once and clickable again by 500 ms of
        // looper time.
        AppUtils.preventDoubleClick(drawer);
        assertFalse(drawer.isClickable());
        idle(500);
        assertTrue(drawer.isClickable());

        ProgressBar bar = new ProgressBar(activity);
        CompositeHandler converter = new CompositeHandler(bar, 0);
        // The bitmap progress drawable comes back as a ShapeDrawable, and the last frame of the
        // indeterminate animation as a ClipDrawable at level 10000, the full level.
        converter.initProgressBar(Robolectric.buildAttributeSet().addAttribute(android.R.attr.progressDrawable, "@drawable/img_loading_placeholder").addAttribute(android.R.attr.indeterminateDrawable, "@android:drawable/stat_sys_download").build(), 0);
        assertTrue(bar.getProgressDrawable() instanceof ShapeDrawable);
        AnimationDrawable spinner = (AnimationDrawable) bar.getIndeterminateDrawable();
        Drawable frame = spinner.getFrame(spinner.getNumberOfFrames() - 1);
        assertTrue(frame instanceof ClipDrawable && frame.getLevel() == 10000);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        DrawableWrapperImpl wrapper = new DrawableWrapperImpl(new BitmapDrawable(null, bitmap));
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new BitmapDrawable(null, bitmap), wrapper});
        layers.setId(1, android.R.id.progress);
        layers.setLayerInsetLeft(1, 3);
        // convertDrawable rebuilds the LayerDrawable layer by layer: the bitmap layer becomes a
        // ShapeDrawable, the wrapper layer is kept with a ClipDrawable put inside it, and the
        // layer id and left inset carry over.
        LayerDrawable converted = (LayerDrawable) converter.convertDrawable(layers, false);
        assertTrue(converted.getDrawable(0) instanceof ShapeDrawable);
        assertSame(wrapper, converted.getDrawable(1));
        assertTrue(wrapper.wrapped instanceof ClipDrawable);
        assertEquals(android.R.id.progress, converted.getId(1));
        assertEquals(3, converted.getLayerInsetLeft(1));

        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        Dispatcher keyboard = new Dispatcher(edit, 0);
        // The keyboard shows only after idle(0) runs the main looper, while hideKeyboard takes
        // effect at once.
        keyboard.focusView();
        idle(0);
        ShadowInputMethodManager inputMethods = shadowOf(activity.getSystemService(InputMethodManager.class));
        assertTrue(inputMethods.isSoftInputVisible());
        keyboard.hideKeyboard();
        assertFalse(inputMethods.isSoftInputVisible());
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.initialSelStart = editorInfo.initialSelEnd = 2;
        // With the cursor at 2 in "hello", the text before it is "he" even when 9 characters are
        // asked for.
        EditorInfoUtils.setInitialSurroundingText(editorInfo, "hello");
        assertEquals("he", editorInfo.getInitialTextBeforeCursor(9, 0).toString());
    }

    @Test
    public void j44ContentInfo() {
        ClipData clip = ClipData.newPlainText("", "text");
        Bundle extras = new Bundle();
        Uri uri = Uri.parse("content://media/1");
        DynamicWrapper builder = new DynamicWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        builder.setClipUri(uri);
        // The built info returns the same clip and extras instances that were passed in, along
        // with the source, flags and link URI.
        ContentInfoCompat info = builder.buildContentInfo();
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(extras, info.getContentInfo().getExtras());
        assertEquals(uri, info.getContentInfo().getLinkUri());

        ClipDescription description = new ClipDescription("", new String[]{"image/png"});
        Uri link = Uri.parse("https://a");
        // The three-argument form wraps an InputContentInfo holding uri, description and link in
        // that order.
        InputContentInfo input = ((ContentSource25) new ContentInfoCompat(uri, description, link).value).info;
        assertEquals(List.of(uri, description, link), List.of(input.getContentUri(), input.getDescription(), input.getLinkUri()));

        MapBuilder mapBuilder = new MapBuilder();
        // A put into the builder's map after construction leaves data empty, so data is a separate
        // map.
        Map data = (Map) new ContentInfoCompat(mapBuilder).value;
        mapBuilder.map.put("later", 1);
        assertTrue(data.isEmpty());
    }

    @Test
    public void j45SavedStateAndProfileInstaller() throws IOException {
        BaseViewModel model = new BaseViewModel();
        model.bagOfTags.put("androidx.lifecycle.savedstate.vm.tag", new SavedStateHandleController("key"));
        StateRegistry registry = new StateRegistry();
        LifecycleRegistry lifecycle = new LifecycleRegistry();
        lifecycle.setCurrentState(LifecycleState.CREATED);
        // Attaching twice while CREATED leaves recreation unrequested; moving to STARTED requests
        // it and removes the observer.
        AppUtils.attachSavedStateController(model, registry, lifecycle);
        AppUtils.attachSavedStateController(model, registry, lifecycle);
        assertFalse(registry.recreationPending);
        lifecycle.setCurrentState(LifecycleState.STARTED);
        assertTrue(registry.recreationPending && lifecycle.observers.isEmpty());
        model.bagOfTags.put("androidx.lifecycle.savedstate.vm.tag", new SavedStateHandleController("key"));
        registry.recreationPending = false;
        // A LifecycleRegistry left in its initial state gets recreation requested right away.
        AppUtils.attachSavedStateController(model, registry, new LifecycleRegistry());
        assertTrue(registry.recreationPending);

        int[] result = {0};
        // The install-profile ordered broadcast ends with result code 4, read by the final
        // receiver once idle(0) has delivered it.
        activity.sendOrderedBroadcast(new Intent("androidx.profileinstaller.action.INSTALL_PROFILE"), null, new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultCode();
            }
        }, null, 0, null, null);
        idle(0);
        assertEquals(4, result[0]);
        IOException failure = new IOException();
        // The four calls below leave exactly three entries under the ProfileInstaller tag, in the
        // order the assertions check.
        new ProfileInstallerCallback(0).logResultCode(7, failure);
        new ProfileInstallerCallback(8).logResultCode(1, null);
        new ProfileInstallerCallback(8).logCompressedProfile();
        new ProfileInstallerCallback(0).logCompressedProfile();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_NOT_WRITABLE", logs.get(0).msg);
        assertSame(failure, logs.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
        assertEquals(3, logs.size());

        ProfileStore.loaded = false;
        // With loaded false the first call loads, and a value set afterwards survives the second
        // call.
        new ProfileInstallerCallback(0).ensureInitialized();
        ProfileStore.cachedValue = 42;
        new ProfileInstallerCallback(0).ensureInitialized();
        assertTrue(ProfileStore.loaded && ProfileStore.cachedValue == 42);
    }
}
