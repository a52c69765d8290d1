/*
 * Bundles many small interface implementations in one class whose variant field picks behaviour in
 * a few methods, while most other methods are empty or return fixed values. The working parts
 * create, configure and start a MediaCodec under trace sections and release it on failure, log
 * profile-installer result codes, forward results to a callback, and persist player switch
 * settings through Cache. They also build a SHA-256 digest wrapper and load ProfileStore's value
 * once under its two locks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Trace;
import android.util.Log;

import androidx.core.widget.NestedScrollView;
import androidx.media3.common.Format;

import com.github.catvod.utils.Cache;

import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class ProfileInstallerCallback implements Installer, Tracker, Scheduler, Observer, Reporter, Provider, Loader, Decoder, Renderer, Controller, EventHandler, Monitor, Formatter, Container {
    /**
     * Set once at construction; the switch statements below branch on it, with 8 silencing logging
     * and 5 and 6 choosing among settings keys.
     */
    public final int variant;

    public ProfileInstallerCallback(int variant) {
        this.variant = variant;
    }

    private final void reset() {
    }

    public static MediaCodec createCodec(CodecConfig codecConfig) throws IOException {
        // getClass() serves as a null check, so missing codec info fails before any trace section
        // is opened.
        codecConfig.info.getClass();
        String name = codecConfig.info.name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    private final void handleEvent(int code, Serializable data) {
    }

    public static Verifier createVerifier(Object target, VerificationMode verificationMode) {
        LogMode logMode = LogMode.DEFAULT;
        // Both arguments are checked for null, and each failure message names its argument; the
        // log mode is always the default.
        AppUtils.checkNotNullWithMessage(target, "<this>");
        AppUtils.checkNotNullWithMessage(verificationMode, "verificationMode");
        return new Verifier(target, verificationMode, logMode);
    }

    @Override
    public void attachScrollView(NestedScrollView nestedScrollView) {
    }

    @Override
    public int getSupportLevel(Format format) {
        return 1;
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void setDelay(long delay) {
    }

    @Override
    public void setListener(StateHolder stateHolder) {
    }

    @Override
    public PageHolder createPage(int first, int second) {
        return new Page();
    }

    @Override
    public long getDuration(DurationParams durationParams) {
        return -1L;
    }

    @Override
    public StateHolder createState() {
        return new Timeout(Group.UNSET);
    }

    @Override
    public boolean isSupported(Format format) {
        return false;
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public void logCompressedProfile() {
        // Variant 8 logs nothing; every other variant emits the compressed-profile diagnostic at
        // debug level.
        switch (this.variant) {
            case 8:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public void notifyProfileResult(Activity activity, ArrayList idList, ArrayList list, boolean all, ProfileCallback profileCallback) {
        // For every variant, only list and all reach the callback, and nothing happens when the
        // callback is null.
        switch (this.variant) {
            case 3:
                if (profileCallback != null) {
                    profileCallback.notifyResult(list, all);
                    break;
                }
                break;
            default:
                if (profileCallback != null) {
                    profileCallback.notifyResult(list, all);
                    break;
                }
                break;
        }
    }

    @Override
    public void logResultCode(int code, Serializable data) {
        // Variant 8 drops the code entirely; other variants translate it to its result name.
        switch (this.variant) {
            case 8:
                break;
            default:
                String message;
                switch (code) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    // Unlisted codes, such as 9, produce an empty message that is still logged at
                    // debug level.
                    default:
                        message = "";
                        break;
                }
                // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for them
                // data must be a Throwable or null; for example, code 1 logs
                // RESULT_INSTALL_SUCCESS at debug level with no throwable.
                if (code != 6 && code != 7) {
                    if (code != 8) {
                        Log.d("ProfileInstaller", message);
                        break;
                    }
                }
                Log.e("ProfileInstaller", message, (Throwable) data);
                break;
        }
    }

    @Override
    public void dispatchInstall(Activity activity, ArrayList idList, ArrayList list, boolean all, ProfileCallback profileCallback) {
        // Delegates to ResultDispatcher with only the list, the flag and the callback; no null
        // check on the callback happens here.
        ResultDispatcher.dispatch(list, all, profileCallback);
    }

    @Override
    public CodecAdapter createCodecWrapper(CodecConfig codecConfig) throws IOException {
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(codecConfig);
            Trace.beginSection("configureCodec");
            // A flags value of 0 configures the codec as a decoder rather than an encoder.
            mediaCodec.configure(codecConfig.mediaFormat, codecConfig.surface, codecConfig.crypto, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Trace.endSection();
            return new SyncCodecAdapter(mediaCodec);
        } catch (IOException | RuntimeException e) {
            // Free the codec if configuring or starting it failed
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            // The original exception is rethrown unchanged; when createCodec itself fails,
            // mediaCodec is still null and nothing is released.
            throw e;
        }
    }

    @Override
    public Adapter createAdapter(com.bumptech.glide.u5b9du76d2u5b8cu5168u514du8d39 requestManager, DataFetcherFactory dataFetcherFactory, LayoutProvider layoutProvider, Context context) {
        return new Adapter(requestManager, dataFetcherFactory, layoutProvider, context);
    }

    @Override
    public void ensureInitialized() throws IOException {
        // The outer LOCK lets one caller at a time check and load, while valueLock covers only the
        // loaded flag and cached value and is not held during the load itself.
        synchronized (ProfileStore.LOCK) {
            Object valueLock = ProfileStore.valueLock;
            synchronized (valueLock) {
                if (ProfileStore.loaded) {
                    return;
                }
            }
            // If load throws, loaded stays false and the next call tries again.
            long value = ProfileStore.load();
            synchronized (valueLock) {
                // Both fields are written under valueLock, so loaded becomes true only once
                // cachedValue holds the result.
                ProfileStore.cachedValue = value;
                ProfileStore.loaded = true;
            }
            return;
        }
    }

    @Override
    public void release() {
    }

    public int getWeight(Object font) {
        // Throws ClassCastException unless font is a FontResult; the same holds for isEnabled.
        return ((FontResult) font).weight;
    }

    @Override
    public Object createDigest() {
        try {
            // Every Java platform must provide SHA-256, so the checked exception is wrapped as
            // unchecked rather than declared.
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isEmpty(CharSequence text) {
        return false;
    }

    public boolean isEnabled(Object font) {
        return ((FontResult) font).enabled;
    }

    @Override
    public String formatSwitchState(Object state) {
        // Every variant maps true to the on label 开启 and false to the off label 关闭; a null state
        // fails on unboxing.
        Boolean on = (Boolean) state;
        switch (this.variant) {
            case 5:
                return on.booleanValue() ? "开启" : "关闭";
            case 6:
                return on.booleanValue() ? "开启" : "关闭";
            default:
                return on.booleanValue() ? "开启" : "关闭";
        }
    }

    @Override
    public void saveSwitchState(int position, Object state) {
        Boolean on = (Boolean) state;
        // The position is ignored; variant 5 writes ijk_cache_play, 6 writes exo_tunnel, and any
        // other writes danmu_open.
        switch (this.variant) {
            case 5:
                // getClass() rejects a null state with NullPointerException before anything
                // reaches Cache.
                on.getClass();
                Cache.put("ijk_cache_play", on);
                return;
            case 6:
                on.getClass();
                Cache.put("exo_tunnel", on);
                return;
            default:
                on.getClass();
                Cache.put("danmu_open", on);
                return;
        }
    }

    @Override
    public Parser createParser(Format format) {
        // Fails for every format, consistent with isSupported returning false for all of them.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public Holder createDefaultHolder() {
        return new DefaultHolder();
    }
}
