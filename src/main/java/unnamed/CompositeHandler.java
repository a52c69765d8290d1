/*
 * Implements a set of unrelated callbacks in one class: each constructor fixes a kind code and
 * fills the two untyped fields, and each method casts those fields to the types it needs. Only
 * toString, getTitle and onItemSelected branch on kind, so every other method works only on an
 * instance built with matching field contents. The behaviours include merging window insets across
 * pager children, rebuilding progress-bar drawables with rounded bitmaps, reading program entries
 * from a stream section, checking key and IV lengths, keeping an ordered registry of lists, and
 * creating caption tracks. Some constructors also precompute data such as gradient colour stops or
 * a formatted tag message.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.github.tvbox.osc.bean.SiteBean;
import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.ui.activity.BackupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared implementation of several callbacks; {@code kind} selects which behaviour applies
 * and what {@code primary} and {@code secondary} hold.
 */
public class CompositeHandler implements KeyIvProvider, WindowInsetsListener, SectionConsumer, PermissionResultListener, CancelCallback, TrackWriterProvider, EmojiSpanCallback, SelectionAdapter {

    /**
     * Its runtime type depends on the constructor used, and methods cast it without checking, so a
     * mismatched instance fails with ClassCastException at the cast.
     */
    public Object primary;
    public Object secondary;
    /**
     * Fixed at construction and read only by the switches in toString, getTitle and
     * onItemSelected.
     */
    public final int kind;
    /**
     * Index 0 is the indeterminate drawable and index 1 the progress drawable, matching the
     * getDrawable(0) and getDrawable(1) calls in initProgressBar.
     */
    public static final int[] drawableAttrs = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public static String label;

    /**
     * Accepts null and skips a cursor that is already closed.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * For example, size 16 with a 15-byte array throws "Key should be 16 bytes long but is 15"; a
     * matching length returns without effect.
     */
    public static void checkLength(int size, byte[] input, String label) {
        if (input.length != size) {
            throw new IllegalStateException(label + " should be " + size + " bytes long but is " + input.length);
        }
    }

    /**
     * Kind 18 registry: primary keeps keys in first-use order and secondary maps each key to its
     * list, for getOrCreateList and findMatchingSubscribers.
     */
    public CompositeHandler() {
        kind = 18;
        primary = new ArrayList<>();
        secondary = new HashMap<>();
    }

    /**
     * Leaves primary and secondary null, so they must be assigned before any method that casts
     * them is used.
     */
    public CompositeHandler(int type) {
        kind = type;
    }

    /**
     * The pager applies the insets first, and consumed insets are returned unchanged. Otherwise
     * each child gets the same applied insets, and the result keeps the smallest value per side
     * from the pager and all children. For example, a pager left inset of 24 with children
     * reporting 0 and 24 returns a left inset of 0.
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets) {
        InsetsCompat applied = ViewInsetsHelper.applyInsets(v, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        // The Rect from the ViewPager constructor is reused on every call, and all four sides are
        // overwritten here before the minimum is taken, so values from earlier calls do not carry
        // over.
        Rect bounds = (Rect) this.primary;
        bounds.left = applied.getLeftInset();
        bounds.top = applied.getTopInset();
        bounds.right = applied.getRightInset();
        bounds.bottom = applied.getBottomInset();
        ViewPager viewPager = (ViewPager) this.secondary;
        int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child receives the full applied insets rather than the running minimum, so one
            // child's result does not affect what the next child sees.
            InsetsCompat childInsets = ViewInsetsHelper.dispatchInsets(viewPager.getChildAt(i), applied);
            bounds.left = Math.min(childInsets.getLeftInset(), bounds.left);
            bounds.top = Math.min(childInsets.getTopInset(), bounds.top);
            bounds.right = Math.min(childInsets.getRightInset(), bounds.right);
            bounds.bottom = Math.min(childInsets.getBottomInset(), bounds.bottom);
        }
        return applied.replaceInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * For kind 16, a tag "A" and message "x" give "<A>: x".
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 16:
                return "<" + this.primary + ">: " + this.secondary;
            default:
                return super.toString();
        }
    }

    /**
     * Works recursively. A wrapper keeps its identity and only its inner drawable is replaced. A
     * layer list is rebuilt as a new LayerDrawable. A bitmap becomes a rounded ShapeDrawable,
     * which is wrapped in a ClipDrawable when clip is set. Any other drawable is returned as it
     * is.
     */
    public Drawable convertDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof WrappingDrawable) {
            DrawableWrapperImpl wrappedDrawable = (DrawableWrapperImpl) drawable;
            Drawable inner = wrappedDrawable.wrapped;
            if (inner != null) {
                wrappedDrawable.setWrapped(convertDrawable(inner, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                // A layer is clipped based only on its own id, progress or secondaryProgress, and
                // not on the caller's clip flag.
                int id = layerDrawable.getId(i);
                layers[i] = convertDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // The copy keeps each layer's id so the progress bar can still find its progress
            // layers. Per-layer attributes are copied only on API 23 and above.
            LayerDrawable copy = new LayerDrawable(layers);
            for (int i = 0; i < numberOfLayers; i++) {
                copy.setId(i, layerDrawable.getId(i));
                if (Build.VERSION.SDK_INT >= 23) {
                    LayerDrawableHelper.copyLayerAttributes(layerDrawable, copy, i);
                }
            }
            return copy;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap met is stored in secondary, and later bitmaps do not replace
            // it.
            if (((Bitmap) this.secondary) == null) {
                this.secondary = bitmap;
            }
            // Eight values give an x and y radius for each of the four corners, all set to 5.
            float[] radii = new float[8];
            Arrays.fill(radii, 5.0f);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
            // The bitmap repeats horizontally and clamps vertically, so it tiles along the bar's
            // length. The original paint's colour filter is carried over.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Left gravity and horizontal orientation make the clip grow from the left as the
            // level rises.
            return clip ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
        }
        return drawable;
    }

    /**
     * Returns null, and prints the stack trace, when the key is missing from the JSON object in
     * secondary.
     */
    public String getJsonString(String key) {
        try {
            return ((JSONObject) this.secondary).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads "pl", the same key onItemSelected writes. A missing or non-numeric value gives 1,
     * which getTitle labels "IJK".
     */
    public int getPageLimit() {
        try {
            return ((JSONObject) this.secondary).getInt("pl");
        } catch (JSONException e) {
            e.printStackTrace();
            return 1;
        }
    }

    @Override
    public void onSelectionChanged(SeekMapping seekMapping) {
    }

    /**
     * Ignores both arguments and hands back the same TrackWriter for every track.
     */
    @Override
    public TrackWriter getItemAt(int id, int type) {
        return (TrackWriter) this.primary;
    }

    /**
     * Delegates to the provider in primary and rejects a key whose length differs from keyLength
     * in the CipherParameters held in secondary. The same array is returned.
     */
    @Override
    public byte[] getKey() {
        byte[] keyBytes = ((KeyIvProvider) this.primary).getKey();
        checkLength(((CipherParameters) this.secondary).keyLength, keyBytes, "Key");
        return keyBytes;
    }

    /**
     * When the user chose never to ask again, a toast is shown and the system settings are opened
     * with the denied list, using the Context in primary. Otherwise only a toast is shown.
     */
    @Override
    public void onStoragePermission(ArrayList deniedPermissions, boolean neverAskAgain) {
        if (neverAskAgain) {
            ToastHelper.show("获取存储权限失败,请在系统设置中开启");
            PermissionUtils.openSettings((Context) this.primary, deniedPermissions);
            return;
        }
        ToastHelper.show("获取存储权限失败");
    }

    /**
     * Stays null until applySpan creates the wrapper.
     */
    @Override
    public Object getHolder() {
        return (SpannableWrapper) this.primary;
    }

    /** Reads the program entries of a section and registers a reader for each new program id. */
    @Override
    public void consumeSection(PacketBuffer section) {
        // The first byte must be 0 and the second byte's top bit must be set. Any other section is
        // ignored.
        if (section.readUnsignedByte() != 0) {
            return;
        }
        if ((section.readUnsignedByte() & 128) == 0) {
            return;
        }
        // Skips the rest of the header. After that, every 4 bytes form one program entry, so 12
        // remaining bytes give 3 entries.
        section.skipBytes(6);
        int size = section.bytesLeft() / 4;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            // Copies the entry into the shared 4-byte scratch buffer and rewinds the reader so bit
            // reads start at the entry's first bit.
            section.readBytes(0, ((BitReader) this.primary).data, 4);
            ((BitReader) this.primary).setPosition(0);
            // Each entry holds a 16-bit program number, 3 skipped bits and a 13-bit id. The bytes
            // 00 01 E1 00 give program 1 and id 0x100, which is 256.
            int programNumber = ((BitReader) this.primary).readBits(16);
            ((BitReader) this.primary).skipBits(3);
            // Program number 0 is skipped, and no reader is registered for it.
            if (programNumber == 0) {
                ((BitReader) this.primary).skipBits(13);
            } else {
                int pid = ((BitReader) this.primary).readBits(13);
                // A reader is created only for an id not seen before, and the extractor's counter
                // grows once per new id.
                if (((StreamExtractor) this.secondary).payloadReaders.get(pid) == null) {
                    ((StreamExtractor) this.secondary).payloadReaders.put(pid, new SectionAssembler(new ProgramTableReader((StreamExtractor) this.secondary, pid)));
                    ((StreamExtractor) this.secondary).kind++;
                }
            }
            i++;
        }
        // Unless the extractor's mode is 2, the reader registered at key 0 is removed after the
        // entries are read.
        if (((StreamExtractor) this.secondary).mode != 2) {
            ((StreamExtractor) this.secondary).payloadReaders.remove(0);
        }
    }

    /**
     * primary and secondary are parallel arrays. For example, types {1, 2} with trackType 2 return
     * secondary[1]. When nothing matches, a warning is logged and a fresh discarding writer is
     * returned, so the caller never receives null.
     */
    public TrackWriter getRendererForTrackType(int trackType) {
        for (int i = 0; i < ((int[]) this.primary).length; i++) {
            if (trackType == ((int[]) this.primary)[i]) {
                return ((SampleBuffer[]) this.secondary)[i];
            }
        }
        DebugLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new DiscardingTrackWriter();
    }

    /**
     * end() moves the animator straight to its final state instead of leaving it mid-way. The log
     * line is written only when verbose logging is enabled for that tag.
     */
    @Override
    public void cancelAnimation() {
        ((Animator) this.primary).end();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + ((androidx.fragment.app.u8d2du5207u8d39u52ffu52ff) this.secondary) + " has been canceled.");
        }
    }

    /**
     * A denial does nothing. A grant shows a toast and starts BackupActivity from the Context in
     * primary.
     */
    @Override
    public void onBackupPermission(boolean isGranted) {
        if (isGranted) {
            ToastHelper.show("已获得存储权限");
            ((SettingsHost) this.secondary).getClass();
            ((Context) this.primary).startActivity(new Intent((Context) this.primary, BackupActivity.class));
        }
    }

    /**
     * Posts the update to the view held in the secondary object, so it runs later on that view's
     * message queue instead of inline.
     */
    @Override
    public void postUpdate() {
        ((UpdatingView) this.secondary).primary.post(new UpdateRunnable((UpdatingView) this.secondary, 0));
    }

    /**
     * Records the key once, in first-use order, and creates its list on first request. Later calls
     * return the same list, so entries added by callers stay in the registry.
     */
    public synchronized List getOrCreateList(String key) {
        if (!((ArrayList) this.primary).contains(key)) {
            ((ArrayList) this.primary).add(key);
        }
        List list = (List) ((HashMap) this.secondary).get(key);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(key, list);
        }
        return list;
    }

    /**
     * Drops both references, and any later method that dereferences them will fail.
     */
    public void release() {
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public void onRangeChanged(TimestampShifter shifter, TrackWriterProvider output, TrackIdSequence idSequence) {
    }

    /**
     * Glyphs with flag bit 4 set are skipped. The source is wrapped on first use: a Spannable is
     * used directly, and any other text is copied into a SpannableString. Exclusive-exclusive
     * spans do not grow when text is inserted at their edges. The method returns true in every
     * case.
     */
    @Override
    public boolean applySpan(CharSequence source, int nativeStart, int nativeEnd, EmojiGlyph span) {
        if ((span.flags & 4) > 0) {
            return true;
        }
        if (((SpannableWrapper) this.primary) == null) {
            this.primary = new SpannableWrapper(source instanceof Spannable ? (Spannable) source : new SpannableString(source));
        }
        ((DefaultSpanFactory) this.secondary).getClass();
        ((SpannableWrapper) this.primary).setSpan(new EmojiGlyphSpan(span), nativeStart, nativeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Same check as getKey, but against ivLength and with the label "IV".
     */
    @Override
    public byte[] getIv() {
        byte[] ivBytes = ((KeyIvProvider) this.primary).getIv();
        checkLength(((CipherParameters) this.secondary).ivLength, ivBytes, "IV");
        return ivBytes;
    }

    /**
     * Walks the keys in insertion order and collects each target class once. A target is kept when
     * its source accepts sourceType and it is assignable to targetType.
     */
    public synchronized ArrayList findMatchingSubscribers(Class sourceType, Class targetType) {
        // Order follows key registration and then entry order. The contains check keeps each
        // target class once, at its first position. This method shares the instance lock with
        // getOrCreateList.
        ArrayList result = new ArrayList();
        Iterator<String> it = ((ArrayList<String>) this.primary).iterator();
        while (it.hasNext()) {
            List entries = (List) ((HashMap) this.secondary).get(it.next());
            if (entries != null) {
                Iterator<RegistryEntry> entryIt = entries.iterator();
                while (entryIt.hasNext()) {
                    RegistryEntry entry = entryIt.next();
                    if (entry.sourceClass.isAssignableFrom(sourceType) && targetType.isAssignableFrom(entry.targetClass) && !result.contains(entry.targetClass)) {
                        result.add(entry.targetClass);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Delegates to the loader factory built by the ListPool constructor, under the same lock as
     * the registry methods.
     */
    public synchronized ArrayList getEventsOf(Class cls) {
        return ((MultiLoaderFactory) this.primary).collectClasses(cls);
    }

    /**
     * With the constants shown, minInterval is max(33, 40) = 40, maxInterval is 40 × 2.5 = 100,
     * and frameDuration is 16. The Runnable in primary runs after the timings are set.
     */
    public void updateSizes() {
        ((FrameTimings) this.secondary).minInterval = Math.max(33L, (long) (16L * 2.5f));
        ((FrameTimings) this.secondary).maxInterval = (long) (((FrameTimings) this.secondary).minInterval * 2.5f);
        ((FrameTimings) this.secondary).frameDuration = Math.max(16L, 15L);
        ((Runnable) this.primary).run();
    }

    /**
     * Reads both drawables from the styled attributes and recycles them once after both reads. An
     * indeterminate AnimationDrawable is rebuilt frame by frame, while any other indeterminate
     * drawable is used as it is. The progress drawable is converted without a top-level clip, so
     * only its progress layers are clipped.
     */
    public void initProgressBar(AttributeSet attrs, int defStyleAttr) {
        Drawable drawable;
        ProgressBar progressBar = (ProgressBar) this.primary;
        StyledAttributes styled = StyledAttributes.obtain(progressBar.getContext(), attrs, drawableAttrs, defStyleAttr, 0);
        Drawable indeterminate = styled.getDrawable(0);
        if (indeterminate != null) {
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable frameDrawable = (AnimationDrawable) indeterminate;
                int numberOfFrames = frameDrawable.getNumberOfFrames();
                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.setOneShot(frameDrawable.isOneShot());
                for (int i = 0; i < numberOfFrames; i++) {
                    Drawable frame = convertDrawable(frameDrawable.getFrame(i), true);
                    // Level 10000 is the full level for a ClipDrawable, so each clipped frame
                    // draws completely.
                    frame.setLevel(10000);
                    animationDrawable.addFrame(frame, frameDrawable.getDuration(i));
                }
                animationDrawable.setLevel(10000);
                drawable = animationDrawable;
            } else {
                drawable = indeterminate;
            }
            progressBar.setIndeterminateDrawable(drawable);
        }
        Drawable progress = styled.getDrawable(1);
        if (progress != null) {
            progressBar.setProgressDrawable(convertDrawable(progress, false));
        }
        styled.recycle();
    }

    /**
     * Kind 12 shows the site name. Any other kind treats the item as an Integer, so 1 gives "IJK"
     * and 2 gives "Exo".
     */
    @Override
    public String getTitle(Object item) {
        switch (this.kind) {
            case 12:
                return ((SiteBean) item).getName();
            default:
                return ((Integer) item).intValue() == 1 ? "IJK" : "Exo";
        }
    }

    @Override
    public void onItemSelected(int position, Object data) {
        // Kind 12 sets the home site, stops any running loader and starts a new one, then
        // dismisses the dialog. Other kinds write the player type found at position in primary,
        // not the value passed as data.
        switch (this.kind) {
            case 12:
                SiteBean site = (SiteBean) data;
                HomeScreen homeScreen = (HomeScreen) this.secondary;
                homeScreen.getClass();
                SourceConfig.get().setHomeSite(site);
                if (homeScreen.loadExecutor != null) {
                    try {
                        // shutdownNow interrupts the task in progress and drops queued ones, and
                        // errors from this are ignored.
                        homeScreen.loadExecutor.shutdownNow();
                        homeScreen.loadExecutor = null;
                    } catch (Throwable ignored) {
                    }
                }
                // A new single-thread executor is created for each selection, so only the latest
                // home load runs on it.
                homeScreen.loadExecutor = Executors.newSingleThreadExecutor();
                homeScreen.loadExecutor.execute(new HomeScreenTask(homeScreen, 3));
                ((SelectDialog) this.primary).dismiss();
                return;
            default:
                Integer selected = (Integer) data;
                PlayerSettingsPanel panel = (PlayerSettingsPanel) this.secondary;
                VodController controller = panel.controller;
                int playerType = (Integer) ((ArrayList) this.primary).get(position);
                try {
                    // A JSONException stops the update before the panel closes and is rethrown
                    // unchecked.
                    controller.playerConfig.put("pl", playerType);
                    controller.refreshPlayerConfigView();
                    controller.controlListener.onPlayerConfigChanged();
                    controller.controlListener.restartPlayback(false);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                panel.close();
                return;
        }
    }

    /**
     * For each caption format, a new track id is taken and a type-3 writer is obtained from
     * output. The caption format is written to that writer, and the writer is stored at the same
     * index in secondary.
     */
    public void buildCaptions(TrackWriterProvider output, TrackIdSequence idSequence) {
        for (int i = 0; i < ((TrackWriter[]) this.secondary).length; i++) {
            idSequence.generateNewId();
            idSequence.checkInitialized();
            TrackWriter writer = output.getItemAt(idSequence.trackId, 3);
            androidx.media3.common.Format format = (androidx.media3.common.Format) ((List) this.primary).get(i);
            String mimeType = format.sampleMimeType;
            // Only the CEA-608 and CEA-708 caption MIME types pass this check.
            AppUtils.checkArgument("Invalid closed caption MIME type provided: " + mimeType, "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType));
            String id = format.id;
            // When the format has no id, the id sequence's formatId is used instead.
            if (id == null) {
                idSequence.checkInitialized();
                id = idSequence.formatId;
            }
            TrackFormatBuilder caption = new TrackFormatBuilder();
            caption.id = id;
            caption.sampleMimeType = MimeTypeUtil.normalize(mimeType);
            caption.selectionFlags = format.勿切买勿购付付全;
            caption.language = format.切切完费免购免;
            caption.accessibilityChannel = format.盒盒勿切盒;
            caption.primary = format.免免;
            FormatWriter.emit(caption, writer);
            ((TrackWriter[]) this.secondary)[i] = writer;
        }
    }

    public void postToHandler(PlaybackInfoUpdate update) {
        synchronized (update) {
        }
        // Nothing is posted when no Handler was supplied.
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new SwitchRunnable(this.secondary, update, 11));
        }
    }

    public CompositeHandler(Object first, int type) {
        this.kind = type;
        this.primary = first;
    }

    /**
     * The argument order differs from the three-argument form: the first argument goes to
     * secondary and the third to primary. The boolean is not read.
     */
    public CompositeHandler(Object second, int type, Object first, boolean unused) {
        this.kind = type;
        this.secondary = second;
        this.primary = first;
    }

    public CompositeHandler(Object first, Object second, int type) {
        this.kind = type;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Both lists must be at least as long as colors, because the size comes from colors
     * alone.
     */
    public CompositeHandler(ArrayList colors, ArrayList positions) {
        this.kind = 11;
        // For example, three colours with positions [0.0, 0.5, 1.0] give three stops. Colours must
        // be Integers and positions Floats, or the casts fail.
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    /**
     * Two stops, at 0 and 1.
     */
    public CompositeHandler(int color1, int color2) {
        this.kind = 11;
        this.primary = new int[]{color1, color2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three evenly spaced stops, at 0, 0.5 and 1.
     */
    public CompositeHandler(int color1, int color2, int color3) {
        this.kind = 11;
        this.primary = new int[]{color1, color2, color3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Allocates one writer slot per caption format, and buildCaptions fills the slots.
     */
    public CompositeHandler(List captionFormats) {
        this.kind = 20;
        this.primary = captionFormats;
        this.secondary = new TrackWriter[captionFormats.size()];
    }

    /**
     * The message is formatted once, at construction, and toString shows it after the tag.
     */
    public CompositeHandler(FastScroller fastScroller, String format, Object[] args) {
        this.kind = 16;
        fastScroller.getClass();
        this.primary = fastScroller.getTag();
        this.secondary = String.format(format, args);
    }

    /**
     * Kind 22, used by consumeSection with the extractor in secondary.
     */
    public CompositeHandler(StreamExtractor extractor) {
        this.kind = 22;
        this.secondary = extractor;
        // A 4-byte scratch buffer is shared by every entry read in consumeSection.
        this.primary = new BitReader(new byte[4], 4);
    }

    /**
     * Kind 15: the loader factory is assembled by direct field assignment from the pool and the
     * static default factory, and a LoaderCache of size 3 is kept in secondary.
     */
    public CompositeHandler(ListPool listPool) {
        this.kind = 15;
        // read before building the factory so the static defaults are set up
        Object emptyLoader = MultiLoaderFactory.emptyLoader;
        EntryFactory defaultFactory = MultiLoaderFactory.defaultFactory;
        MultiLoaderFactory loaderFactory = new MultiLoaderFactory();
        loaderFactory.entries = new ArrayList<>();
        loaderFactory.usedEntries = new HashSet<>();
        loaderFactory.listPool = listPool;
        loaderFactory.factory = defaultFactory;
        this.secondary = new LoaderCache(3);
        this.primary = loaderFactory;
    }

    /**
     * Kind 23: the pager is kept with a scratch Rect reused by onApplyWindowInsets.
     */
    public CompositeHandler(ViewPager viewPager) {
        this.kind = 23;
        this.secondary = viewPager;
        this.primary = new Rect();
    }
}
