/*
 * Static helpers that read user settings from Cache with fallback defaults and build
 * per-configuration search-source maps, either decoded from cached JSON or derived from the site
 * list. They also load cover images through Glide, or draw a letter tile when only a name exists,
 * and split URLs carrying "@Key=value" header segments into a base URL plus request headers. The
 * rest are precondition checks, small collection and coroutine helpers, a table-schema comparison,
 * and Drawable-to-Bitmap rendering. The only mutable shared state is the reflective Trace cache,
 * which isTraceEnabled fills lazily, and the clipChildrenAvailable flag.
 */
package unnamed;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LegacySavedStateHandleController$tryToAddRecreator$1;
import androidx.lifecycle.SavedStateHandleController;

import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Json;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.SiteBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class AppUtils {

    // 缓存通过反射获取的 Trace.isTagEnabled 方法
    public static Method isTagEnabledMethod;

    /**
     * Filled in the same step as isTagEnabledMethod and read only once that method is cached, so
     * the two are always set together.
     */
    public static long traceTagApp;

    /**
     * Starts true and is cleared at most once by setClipChildrenCompat; nothing sets it back, so
     * one failure disables the pre-29 path for the rest of the process.
     */
    public static boolean clipChildrenAvailable = true;

    public static final NamedMarker NO_DECISION = new NamedMarker("NO_DECISION", 3);

    /**
     * Passed by drawableToBitmap in place of the caller's pool when the bitmap was not drawn
     * there, so such bitmaps are not handed back to that pool.
     */
    public static final NoRecycleBitmapPool NO_RECYCLE_BITMAP_POOL = new NoRecycleBitmapPool(7);

    public static final NamedMarker CONDITION_FALSE = new NamedMarker("CONDITION_FALSE", 3);

    /**
     * From API 29 the call is made directly. Below that it is attempted until the first
     * NoSuchMethodError, which clears clipChildrenAvailable and turns later calls into no-ops.
     */
    public static void setClipChildrenCompat(ViewGroup group, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi.setClipChildren(group, enabled);
        } else if (clipChildrenAvailable) {
            try {
                ViewGroupApi.setClipChildren(group, enabled);
            } catch (NoSuchMethodError e) {
                clipChildrenAvailable = false;
            }
        }
    }

    /**
     * Defaults to true when no value is stored.
     */
    public static boolean isDanmuEnabled() {
        return Cache.get("danmu_open", true);
    }

    /**
     * 返回 Trace 是否启用；{@link Trace#isEnabled()} 不可用时通过反射调用 isTagEnabled。
     */
    public static boolean isTraceEnabled() {
        // The direct Trace.isEnabled call is used only while no reflective method is cached. When
        // it is missing on the platform, the error is swallowed and control falls through to the
        // reflective path below.
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
        }
        boolean isTagEnabled = false;
        try {
            if (isTagEnabledMethod == null) {
                // The constant and the isTagEnabled(long) method are looked up once. Later calls
                // skip the lookup and only invoke.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            isTagEnabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            // InvocationTargetException wraps an exception thrown inside isTagEnabled itself, so
            // it is unwrapped and rethrown: a RuntimeException as is, anything else wrapped.
            // Lookup or access failures are only logged, and the method returns false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            }
        }
        return isTagEnabled;
    }

    /**
     * Only the first count elements are checked, so count must not exceed the array length.
     */
    public static void checkElementsNotNull(int count, Object[] objects) {
        // 检查数组中的每个元素是否为空
        for (int index = 0; index < count; index++) {
            if (objects[index] == null) {
                throw new NullPointerException(MessageText.join(index, "at index "));
            }
        }
    }

    /**
     * Returns the first argument when it is non-null; an exception is thrown only when both are
     * null.
     */
    public static Object firstNonNull(Object betterResult, Object defaultResult) {
        if (betterResult != null) {
            return betterResult;
        }
        if (defaultResult == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return defaultResult;
    }

    public static void requireNonNull(Object o) {
        // Calling getClass on null raises NullPointerException; for any other value this has no
        // effect.
        o.getClass();
    }

    /**
     * Looper is resolved by name so the check also works where the Android class is absent. The
     * result is true only when getMainLooper returns non-null, and each listed reflective failure
     * yields false.
     */
    public static boolean isMainLooperAvailable() {
        boolean available = false;
        try {
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", new Class[0]).invoke(null, new Object[0]) != null) {
                available = true;
            }
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return available;
    }

    /**
     * Selection saved for the current home config URL. It falls back to the default searchable set
     * when the URL is empty, nothing is saved, the saved map is empty, or any exception occurs
     * while reading.
     */
    public static Map getAutoSearchSources() {
        try {
            String url = SourceConfig.getHome().getUrl();
            if (url.isEmpty()) return buildSearchableSites();

            Map sources = (Map) getAutoSearchSourcesMap().get(url);
            return (sources == null || sources.isEmpty()) ? buildSearchableSites() : sources;
        } catch (Exception e) {
            return buildSearchableSites();
        }
    }

    // 默认选中所有可搜索、可换源且不是豆瓣的站点
    public static LinkedHashMap buildSearchableSites() {
        LinkedHashMap sources = new LinkedHashMap<>();
        for (SiteBean site : SourceConfig.get().getSiteList()) {
            // Each kept key maps to "1", and LinkedHashMap preserves site-list order. Example: A
            // (searchable, changeable), douban_hot (searchable) and C (not changeable) give {A=1}.
            if (site.isSearchable() && !isDoubanSource(site.getKey()) && site.isChangeable())
                sources.put(site.getKey(), "1");
        }
        return sources;
    }

    /**
     * The cached value may be a JSON string or an already-decoded map. A missing entry or empty
     * string gives a new empty HashMap. Callers index the result by home config URL.
     */
    public static Map getAutoSearchSourcesMap() {
        Object cache = Cache.get("checked_sources_for_auto_search", null);
        if (cache == null) return new HashMap<>();
        if (cache instanceof String) {
            String json = (String) cache;
            return TextUtils.isEmpty(json) ? new HashMap<>() : (Map) Json.fromJson(json, new AutoSearchSourcesType().getType());
        }
        return (Map) cache;
    }

    public static boolean isDoubanSource(String key) {
        // Lower-casing matters only for the Latin check, and key must be non-null. Example:
        // "DoubanHot" becomes "doubanhot" and matches.
        key = key.toLowerCase();
        return key.contains("豆豆") || key.contains("豆瓣") || key.contains("douban");
    }

    /**
     * query must be a non-empty selector. Matches are kept in first-seen order across all roots. An
     * element reached from overlapping roots is added once.
     */
    public static ElementList collectUniqueItems(String query, Iterable roots) {
        Checks.requireNotEmpty(query);
        AppUtils.requireNonNull(roots);
        SelectorEvaluator evaluator = SelectorParser.parse(query);
        ElementList result = new ElementList();
        // IdentityHashMap 按引用去重
        IdentityHashMap seen = new IdentityHashMap<>();
        for (HtmlElement item : (Iterable<HtmlElement>) roots) {
            AppUtils.requireNonNull(evaluator);
            AppUtils.requireNonNull(item);
            AbstractCollection matches = new ElementList();
            // Each root is walked on its own into a fresh list; the per-root results are then
            // merged into result below.
            NodeWalker.traverse(new CollectingVisitor(item, 6, matches, evaluator), item);
            for (HtmlElement found : (AbstractCollection<HtmlElement>) matches) {
                // put returns null only the first time an instance is seen. Two distinct elements
                // that are equal by value are therefore both kept.
                if (seen.put(found, Boolean.TRUE) == null) {
                    result.add(found);
                }
            }
        }

        return result;
    }

    public static int getAutoPlayTimeout() {
        // Default is 30 * 1000 = 30000 when no value is stored.
        return Cache.get("auto_play_timeout", 30 * 1000);
    }

    /**
     * Same decoding rules as getAutoSearchSourcesMap: a missing entry or empty string gives a new
     * empty list.
     */
    public static List getSearchHistory() {  // 搜索历史列表
        Object cache = Cache.get("search_history", null);
        if (cache == null) return new ArrayList<>();
        if (cache instanceof String) {
            String json = (String) cache;
            return TextUtils.isEmpty(json) ? new ArrayList<>() : (List) Json.fromJson(json, new SearchHistoryType().getType());
        }
        return (List) cache;
    }

    /**
     * Unlike buildSearchableSites, this keeps douban-like and non-changeable sites. Because it
     * uses a HashMap, site order is not kept.
     */
    public static HashMap buildDefaultSearchSources() {
        HashMap sources = new HashMap<>();
        for (SiteBean site : SourceConfig.get().getSiteList()) {
            if (!site.isSearchable()) continue;
            sources.put(site.getKey(), "1");

        }
        return sources;
    }


    public static String getCodecType() {
        // Default is the stored label 硬解码 when unset.
        return Cache.get("ijk_codec", "硬解码");
    }

    /**
     * Chooses among three sources in order: a non-empty cover URL loaded through Glide with
     * headers parsed by parseSourceUrl, a generated letter tile from the name, or a static
     * placeholder. Every branch picks the landscape image only when width > height, so a square
     * target gets the portrait one.
     */
    public static void loadImage(final String name, final String coverImageUrl, final int width, final int height, final ImageView ivIcon) {
        // 如果存在直接以网络URL加载的图片，则优先使用它直接加载
        if (!TextUtils.isEmpty(coverImageUrl)) {
            ImageRequestOptions request;
            int errorResId;
            // 判断 coverImageUrl 是否包含 ".gif" 后缀
            if (coverImageUrl.contains(".gif")) {
                // 使用 Glide 加载 GIF
                request = com.bumptech.glide.Glide.with(App.instance)
                        .load(parseSourceUrl(coverImageUrl)).override(width, height)
                        .transform(new CoverCropTransform(), new CoverRoundTransform())
                        .placeholder(width > height ? R.drawable.img_loading_placeholder_land
                        : R.drawable.img_loading_placeholder);
                if (width <= height) {
                    errorResId = R.drawable.img_loading_placeholder;
                } else {
                    errorResId = R.drawable.img_loading_placeholder_land;
                }
            } else {
                // 使用 Glide 加载非 GIF 图片
                request = com.bumptech.glide.Glide.with(App.instance)
                        .费购().load(parseSourceUrl(coverImageUrl)).override(width, height)
                        .transform(new CoverCropTransform(), new CoverRoundTransform())
                        .placeholder(width > height ? R.drawable.img_loading_placeholder_land
                        : R.drawable.img_loading_placeholder);
                if (width <= height) {
                    errorResId = R.drawable.img_loading_placeholder;
                } else {
                    errorResId = R.drawable.img_loading_placeholder_land;
                }
            }
            ((ImageRequest) request.error(errorResId)).into(ivIcon); // 显示图像到 ivIcon
        } else if (!TextUtils.isEmpty(name)) {
            // Strips everything except the CJK range, ASCII letters, digits and parentheses; the
            // parentheses inside the class are literal. Example: "[HD] 电影" becomes "HD电影", giving
            // the title "H". If nothing survives, the raw first character is used instead, e.g.
            // "★".
            final String tempTitle = name.replaceAll("[^(\\u4e00-\\u9fa5a-zA-Z0-9)]", "");
            String title = TextUtils.isEmpty(tempTitle) ? name.substring(0, 1) : tempTitle.substring(0, 1);

            // Fields are first reset to neutral values, then overwritten with the tile's real
            // size, colors, border and shape below.
            LetterDrawableBuilder builder = new LetterDrawableBuilder();
            builder.text = "";
            builder.color = Color.GRAY;
            builder.borderThickness = 0;
            builder.textColor = Color.WHITE;
            builder.width = -1;
            builder.height = -1;
            builder.shape = new RectShape();
            builder.font = (Typeface) LetterDrawableBuilder.DEFAULT_FONT.getValue();
            builder.fontSize = -1;
            builder.width = width;
            builder.height = height;
            // 2 dp converted to pixels and rounded. Example: density 2.75 gives 5.5 + 0.5 = 6.0,
            // cast to 6.
            int borderThickness = (int) (2.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F);
            ArrayList textColors = LetterColors.TEXT_COLORS;
            // Colors are picked by hash modulo palette size, so the same title always gets the
            // same colors. A one-character string hashes to its char code: "A" is 65, and with a
            // 10-color palette it takes index 5.
            int textColor = (Integer) textColors.get(Math.abs(title.hashCode()) % textColors.size());
            builder.borderThickness = borderThickness;
            builder.textColor = textColor;
            ArrayList backgroundColors = LetterColors.BACKGROUND_COLORS;
            int color = (Integer) backgroundColors.get(Math.abs(title.hashCode()) % backgroundColors.size());
            float radius = 15;
            builder.radius = radius;
            // Eight values form x/y radius pairs for the four corners, so every corner is rounded
            // by 15 pixels.
            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
            builder.shape = new RoundRectShape(radii, LetterDrawableBuilder.INNER_RECT, null);
            builder.color = color;
            builder.text = title;
            ivIcon.setImageDrawable(new LetterDrawable(builder));
        } else {
            ivIcon.setImageResource(width > height ? R.drawable.img_loading_placeholder_land : R.drawable.img_loading_placeholder);
        }
    }

    /**
     * These getters return the stored value, or the shown default when the key has no value.
     */
    public static int getPlayScale() {
        return Cache.get("play_scale", 0);
    }

    public static int getPlayRender() {
        return Cache.get("play_render", 0);
    }

    public static int getPlayType() {
        return Cache.get("play_type", 1);
    }

    public static int getPlayAdType() {
        return Cache.get("play_ad_type", SettingDefaults.PLAY_AD_TYPE);
    }

    public static boolean isAutoChangeSource() {
        return Cache.get("auto_change_source", false);
    }

    public static boolean isAutoRotation() {
        return Cache.get("auto_rotation", true);
    }

    public static int getSearchThreads() {
        return Cache.get("search_threads", SettingDefaults.SEARCH_THREADS);
    }

    /**
     * Mirrors getAutoSearchSources but reads the manual search selection and falls back to every
     * searchable site.
     */
    public static Map getSearchSources() {
        try {
            String url = SourceConfig.getHome().getUrl();
            if (url.isEmpty()) return buildDefaultSearchSources();

            Map sources = (Map) getSearchSourcesMap().get(url);
            return (sources == null || sources.isEmpty()) ? buildDefaultSearchSources() : sources;
        } catch (Exception e) {
            return buildDefaultSearchSources();
        }
    }

    /**
     * An empty list gives -1.
     */
    public static int getLastIndex(List list) {
        AppUtils.checkNotNullWithMessage(list, "<this>");
        return list.size() - 1;
    }

    @SuppressWarnings("unchecked")
    public static Map getSearchSourcesMap() {
        Object cache = Cache.get("checked_sources_for_search", null);
        if (cache == null) return new HashMap<>();
        if (cache instanceof String) {
            String json = (String) cache;
            return TextUtils.isEmpty(json) ? new HashMap<>() : (Map) Json.fromJson(json, new SearchSourcesType().getType());
        }
        return (Map) cache;
    }

    public static List singletonList(Object o) {
        // The list is immutable with exactly one element, and that element may be null.
        List list = Collections.singletonList(o);
        AppUtils.checkNotNullWithMessage(list, "singletonList(...)");
        return list;
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null" in the
     * exception.
     */
    public static void checkState(String message, boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkStateNotNull(Object o) {
        if (o == null) {
            throw new IllegalStateException();
        }
    }

    public static void checkNotNullState(Object o, String message) {
        if (o == null) {
            throw new IllegalStateException(message);
        }
    }

    public static int getAutoPreloadQuantity() {
        return Cache.get("auto_preload_quantity", 2);
    }

    /**
     * Both units must be non-null. The target unit converts from the source unit, so the result is
     * expressed in targetUnit.
     */
    public static final long convertDuration(long duration, DurationUnitType sourceUnit, DurationUnitType targetUnit) {
        AppUtils.checkNotNullWithMessage(sourceUnit, "sourceUnit");
        AppUtils.checkNotNullWithMessage(targetUnit, "targetUnit");
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(duration, sourceUnit.getTimeUnit$kotlin_stdlib());
    }

    public static void checkStateTrue(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void requireTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Tries up to three class loaders in turn: the thread context loader, the owner's loader, then
     * this class's loader. The HashSet stops any loader from being queried twice, and only the
     * first ClassNotFoundException is kept.
     */
    public static Class loadClassByName(Class owner, String className) {
        Class kClass;
        ClassNotFoundException e = null;
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader(); // 尝试使用 Thread 上下文加载器

        HashSet visitedClassLoaders = new HashSet();
        // This loop runs at most once because the update step sets classLoader to null.
        for (kClass = null; kClass == null && classLoader != null && visitedClassLoaders.add(classLoader); classLoader = null) {
            try {
                kClass = classLoader.loadClass(className);
            } catch (ClassNotFoundException ex) {
                if (e == null)
                    e = ex;
            }
        }

        classLoader = owner.getClassLoader();  // 如果没加载到则再尝试给定类的类加载器
        while (kClass == null && classLoader != null && visitedClassLoaders.add(classLoader)) {
            try {
                kClass = classLoader.loadClass(className);
            } catch (ClassNotFoundException ex) {
                if (e == null) e = ex;
            }
            classLoader = null;
        }

        classLoader = AppUtils.class.getClassLoader();  // 如果还没加载到则再尝试当前类的类加载器
        if (kClass == null && classLoader != null && visitedClassLoaders.add(classLoader)) {
            try {
                // Class.forName(String) resolves through the caller's loader, which here is
                // AppUtils's own loader.
                kClass = Class.forName(className);
            } catch (ClassNotFoundException ex) {
                if (e == null) e = ex;
            }
        }
        // The first failure is rethrown without being wrapped. If no loader was available, e is
        // null, and throwing null raises NullPointerException.
        if (kClass == null) throw sneakyThrow(e);
        return kClass;
    }

    /**
     * Acts only when the view model already holds an unattached controller under the saved-state
     * tag. lifecycle must be a LifecycleRegistry, because its state is read through a cast.
     */
    public static final void attachSavedStateController(BaseViewModel viewModel, StateRegistry registry, AbstractLifecycle lifecycle) {
        AppUtils.checkNotNullWithMessage(registry, "registry");
        AppUtils.checkNotNullWithMessage(lifecycle, "lifecycle");
        HashMap tags = viewModel.bagOfTags;
        Object tag;
        if (tags == null) {
            tag = null;
        } else {
            // The tag lookup happens while holding the tag map's monitor.
            synchronized (tags) {
                tag = viewModel.bagOfTags.get("androidx.lifecycle.savedstate.vm.tag");
            }
        }
        SavedStateHandleController controller = (SavedStateHandleController) tag;
        if (controller != null && !controller.isAttached) {
            controller.宝盒完全免费(lifecycle, registry);
            LifecycleState state = ((androidx.lifecycle.LifecycleRegistry) lifecycle).state;
            // In INITIALIZED or any state at least STARTED, the recreation hook runs now. In any
            // other state, such as CREATED, an observer is added to run it later.
            if (state != LifecycleState.INITIALIZED && !state.isAtLeast(LifecycleState.STARTED)) {
                lifecycle.addObserver(new LegacySavedStateHandleController$tryToAddRecreator$1(lifecycle, registry));
            } else {
                registry.runOnNextRecreation();
            }
        }
    }

    /**
     * end is exclusive, so (0, 5) covers 0..4. end == Integer.MIN_VALUE returns EMPTY because end - 1
     * would wrap around.
     */
    public static IntSpan createIntRange(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntSpan.EMPTY;
        }
        return new IntSpan(start, end - 1, 1);
    }

    /**
     * step must be at least 1; zero or a negative value throws. The sign follows the span's
     * direction, so a span with step -1 and stepBy(…, 2) gives -2. first and last are unchanged.
     */
    public static SteppedIntSpan stepBy(IntSpan span, int step) {
        AppUtils.checkNotNullWithMessage(span, "<this>");
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int signedStep = span.step <= 0 ? -step : step;
        return new SteppedIntSpan(span.first, span.last, signedStep);
    }

    public static void checkNotNullWithMessage(Object value, String message) {

        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * If origin can build its own continuation, that is used. Otherwise it is wrapped in a call
     * object, using the lighter variant when completion's context is the shared
     * EmptySuspendContext instance, which is compared by reference.
     */
    public static SuspendContinuation createCoroutine(Function1 origin, SuspendContinuation completion) {
        AppUtils.checkNotNullWithMessage(origin, "<this>");
        AppUtils.checkNotNullWithMessage(completion, "completion");
        if (origin instanceof BaseSuspendContinuation) {
            return ((BaseSuspendContinuation) origin).create(completion);
        }
        SuspendContext context = completion.getContext();
        return context == EmptySuspendContext.INSTANCE ? new EmptyContextCall1(completion, origin) : new ContextCall1(completion, context, origin);
    }

    /**
     * 由挂起函数创建一个未拦截的协程，完成时把结果交给 {@code completion}。
     * @param origin 协程体
     * @param receiver 传给协程体的接收者
     * @param completion 接收完成结果的回调
     */
    public static SuspendContinuation createCoroutineUnintercepted(Function2 origin, Object receiver, SuspendContinuation completion) {
        AppUtils.checkNotNullWithMessage(origin, "<this>");
        AppUtils.checkNotNullWithMessage(completion, "completion");
        SuspendContinuation continuation;
        // Same dispatch as createCoroutine, with receiver passed through to the body.
        if (origin instanceof BaseSuspendContinuation) {
            continuation = ((BaseSuspendContinuation) origin).create(receiver, completion);
        } else {
            SuspendContext context = completion.getContext();
            continuation = context == EmptySuspendContext.INSTANCE ? new EmptyContextCall2(completion, origin, receiver) : new ContextCall2(completion, context, origin, receiver);
        }
        return continuation;
    }

    /**
     * Returns the intercepted form when one exists. A continuation that cannot be intercepted, or
     * whose intercepted() returns null, is returned unchanged.
     */
    public static SuspendContinuation intercepted(SuspendContinuation continuation) {
        AppUtils.checkNotNullWithMessage(continuation, "<this>");
        InterceptableContinuation interceptable;
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            SuspendContinuation result = interceptable.intercepted();
            if (result != null) {
                continuation = result;
            }
        }
        return continuation;
    }

    public static void checkIndex(int index, int size) {
        // Valid indices are 0 to size - 1, so size 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static Object getEntryKey(Map.Entry entry) {
        return entry == null ? null : entry.getKey();
    }

    public static HeaderedUrl parseSourceUrl(String url) {
        if (url == null || url.isEmpty()) return null;

        url = SourceUrls.resolve(url);
        RequestHeadersBuilder headers = new RequestHeadersBuilder();
        String headerJson = null;  // 优先尝试解析 JSON 格式头

        if (url.contains("@Headers=")) {
            // A segment value ends at the next '@', so a value that itself contains '@' is cut
            // short.
            String headerJsonEncoded = url.split("@Headers=")[1].split("@")[0];
            try {
                headerJson = URLDecoder.decode(headerJsonEncoded, "UTF-8");  // 按 UTF-8 解码
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        // A valid JSON header block takes precedence; the separate Cookie, Referer and User-Agent
        // segments are then ignored entirely.
        if (!TextUtils.isEmpty(headerJson) && Json.valid(headerJson)) {
            JsonObject headersJson = new Gson().fromJson(headerJson, JsonObject.class);
            for (String key : headersJson.keySet()) {  // 添加所有头
                String value = headersJson.get(key).getAsString();
                // Header names are upper-cased, and each "//" in a value is replaced by "/".
                headers.addHeader(key.toUpperCase(), value.replaceAll("//", "/"));
            }

            if (!headersJson.has("User-Agent")) {
                String userAgent = "Dalvik/2.1.0 (Linux; U; Android 13; M2102J2SC Build/TKQ1.220829.002)";
                headers.addHeader("User-Agent", userAgent);
            }
        } else {  // 如果不是 JSON 格式的头则使用单独的字段分别指示

            if (url.contains("@Cookie="))
                headers.addHeader("Cookie", url.split("@Cookie=")[1].split("@")[0]);

            if (url.contains("@Referer="))
                headers.addHeader("Referer", url.split("@Referer=")[1].split("@")[0]);

            if (url.contains("@User-Agent=")) {
                headers.addHeader("User-Agent", url.split("@User-Agent=")[1].split("@")[0]);
            } else {
                String userAgent = "Dalvik/2.1.0 (Linux; U; Android 13; M2102J2SC Build/TKQ1.220829.002)";
                headers.addHeader("User-Agent", userAgent);
            }
        }

        // The base URL is the text before the first '@', taken after all header segments have been
        // read.
        url = url.split("@")[0];
        if (TextUtils.isEmpty(url)) return null;
        headers.copyOnModify = true;
        return new HeaderedUrl(url, new RequestHeaders(headers.headers));
    }

    /**
     * 返回映射的初始容量，按 0.75 的负载因子估算。
     */
    public static int computeMapCapacity(int expectedSize) {
        // Worked examples: 2 gives 3 after the non-negative check, 3 gives ceil(4.0) = 4, and 10
        // gives ceil(13.33) = 14. At 2^30 or above the result is Integer.MAX_VALUE.
        if (expectedSize < 3) {
            ArgChecks.checkNonNegative(expectedSize, "expectedSize");
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) Math.ceil(expectedSize / 0.75);
        }
        return Integer.MAX_VALUE;
    }

    public static int getSearchView() {
        return Cache.get("search_view", 1);
    }

    public static SharedEventFlow createEventFlow() {
        return new SharedEventFlow(0, 1, null);
    }

    public static EmptyItemList emptyList() {
        return EmptyItemList.INSTANCE;
    }

    public static SharedState getSharedState() {
        return (SharedState) SharedState.instance.getValue();
    }

    // 点击后暂时禁用，500 毫秒后执行延时任务
    public static void preventDoubleClick(View view) {
        view.setClickable(false);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new ViewRunnable(0, view), 500);
    }

    // 表不存在或列与定义不一致时返回 true
    public static boolean isTableSchemaChanged(SQLiteDatabase database, VariantHolder spec) {
        String tableName = (String) spec.first;
        boolean exists = false;
        // Counts matching rows in sqlite_master. A query failure is logged and counts as missing,
        // so the method returns true.
        if (tableName != null && database != null && database.isOpen()) {
            Cursor cursor = null;
            int count = 0;
            try {
                cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                        new String[]{"table", tableName});
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                DebugLog.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            exists = count > 0;
        }
        if (!exists) {
            return true;
        }
        // The query is used only for its column metadata. The table name from spec is concatenated
        // into the SQL.
        Cursor columnsCursor = database.rawQuery("select * from " + spec.first, null);
        if (columnsCursor == null) {
            return false;
        }
        try {
            int size = ((ArrayList) spec.second).size();
            // Column counts must match, and every actual column name must appear somewhere in the
            // spec; order does not matter. Example: spec [id, name] with table (name, id) gives
            // false, while table (id, title) gives true.
            if (size == columnsCursor.getColumnCount()) {
                for (int i = 0; i < size; i++) {
                    String columnName = columnsCursor.getColumnName(i);
                    int columnCount = ((ArrayList) spec.second).size();
                    int index = 0;
                    while (true) {
                        if (index >= columnCount) {
                            index = -1;
                            break;
                        }
                        if (((ColumnInfo) ((ArrayList) spec.second).get(index)).name.equals(columnName)) {
                            break;
                        }
                        index++;
                    }
                    if (index == -1) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        } finally {
            columnsCursor.close();
        }
    }

    public static List listOf(Object... elements) {
        AppUtils.checkNotNullWithMessage(elements, "elements");
        // Any call with no arguments returns the same shared EmptyItemList instance.
        return elements.length > 0 ? ArrayUtil.asList(elements) : EmptyItemList.INSTANCE;
    }

    public static String mapToString(Map map) {
        int size = map.size();
        ArgChecks.checkNonNegative(size, "size");
        // The buffer is sized at 8 characters per entry, computed in long and capped at 2^30 so a
        // huge size cannot overflow int. Example: 3 entries give 24, and the output looks like
        // {a=1, b=2}.
        StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        builder.append('{');
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            first = false;
        }
        return builder.append('}').toString();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static PooledBitmap drawableToBitmap(BitmapRecycler pool, Drawable drawable, int width, int height) {
        // getCurrent selects the active state of stateful drawables. A BitmapDrawable's own bitmap
        // is returned and not marked recyclable, an Animatable gives null, and anything else is
        // drawn into a bitmap from pool.
        Drawable current = drawable.getCurrent();
        boolean isBitmapDrawable = current instanceof BitmapDrawable;
        boolean recyclable = false;
        Bitmap bitmap;
        if (isBitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // Integer.MIN_VALUE stands for the original size, which needs a positive intrinsic
            // dimension; without one, no bitmap is produced.
            if (width == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                    Log.w("DrawableToBitmap", "Unable to draw " + current
                            + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
                }
                bitmap = null;
            } else if (height != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                // A positive intrinsic size overrides the requested one. Example: a request of
                // 100x100 with an intrinsic size of 48 by -1 draws at 48x100.
                if (current.getIntrinsicWidth() > 0) {
                    width = current.getIntrinsicWidth();
                }
                if (current.getIntrinsicHeight() > 0) {
                    height = current.getIntrinsicHeight();
                }
                // A shared lock serializes drawing into pool bitmaps.
                Lock lock = DrawableLocks.BITMAP_DRAWABLE_LOCK;
                lock.lock();
                bitmap = pool.obtain(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(bitmap);
                    current.setBounds(0, 0, width, height);
                    current.draw(canvas);
                    // Detaching the bitmap leaves the canvas holding no reference to it.
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                    Log.w("DrawableToBitmap", "Unable to draw " + current
                            + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
                }
                bitmap = null;
            }
            // Set for every non-bitmap, non-animatable drawable, including the two branches that
            // produced no bitmap.
            recyclable = true;
        } else {
            bitmap = null;
        }
        return PooledBitmap.obtain(recyclable ? pool : NO_RECYCLE_BITMAP_POOL, bitmap);
    }

    // 不声明受检异常地抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
