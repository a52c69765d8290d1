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

/**
 * One class backs many interfaces; the variant chosen at construction picks behaviour in the
 * methods that switch on it, and most other methods are no-op or fixed-value defaults.
 */
public class ProfileInstallerCallback implements Installer, Tracker, Scheduler, Observer, Reporter, Provider, Loader, Decoder, Renderer, Controller, EventHandler, Monitor, Formatter, Container {
    public final int variant;

    public ProfileInstallerCallback(int i) {
        this.variant = i;
    }

    private final void reset() {
    }

    public static MediaCodec createCodec(CodecConfig codecConfig) throws IOException {
        // Throws NullPointerException here if info is null, before a trace section is opened.
        codecConfig.info.getClass();
        String name = codecConfig.info.name;
        // The trace section is closed right after creation; if createByCodecName throws,
        // endSection is not reached.
        Trace.beginSection("createCodec:" + name);
        MediaCodec createByCodecName = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return createByCodecName;
    }

    private final void handleEvent(int i, Serializable serializable) {
    }

    /**
     * Logging mode is always DEFAULT; only the target and verification mode come from the caller.
     */
    public static Verifier createVerifier(Object obj, VerificationMode verificationMode) {
        LogMode logMode = LogMode.DEFAULT;
        AppUtils.checkNotNullWithMessage(obj, "<this>");
        AppUtils.checkNotNullWithMessage(verificationMode, "verificationMode");
        return new Verifier(obj, verificationMode, logMode);
    }

    @Override
    public void attachScrollView(NestedScrollView nestedScrollView) {
    }

    @Override
    public int getSupportLevel(Format format) {
        // Every format gets the same fixed support level of 1, whatever its contents.
        return 1;
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void setDelay(long j) {
    }

    @Override
    public void setListener(StateHolder stateHolder) {
    }

    @Override
    public PageHolder createPage(int i, int i2) {
        return new Page();
    }

    @Override
    public long getDuration(DurationParams durationParams) {
        // -1 is returned for every input as a fixed "no duration" result.
        return -1L;
    }

    @Override
    public StateHolder createState() {
        // The value is Long.MIN_VALUE + 1, so the timeout starts at an extreme sentinel rather
        // than a real time.
        return new Timeout(-9223372036854775807L);
    }

    @Override
    public boolean isSupported(Format format) {
        return false;
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public void logCompressedProfile() {
        // Variant 8 logs nothing; every other variant logs at debug level.
        switch (this.variant) {
            case 8:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public void notifyProfileResult(Activity activity, ArrayList idList, ArrayList list, boolean z, ProfileCallback profileCallback) {
        // Both branches do the same thing: forward the list and flag to the callback when one is
        // given, and do nothing otherwise.
        switch (this.variant) {
            case 3:
                if (profileCallback != null) {
                    profileCallback.notifyResult(list, z);
                    break;
                }
                break;
            default:
                if (profileCallback != null) {
                    profileCallback.notifyResult(list, z);
                    break;
                }
                break;
        }
    }

    @Override
    public void logResultCode(int i, Serializable serializable) {
        // Variant 8 suppresses all result logging.
        switch (this.variant) {
            case 8:
                break;
            default:
                String str;
                switch (i) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    // Codes with no name, including 9, are logged with an empty message.
                    default:
                        str = "";
                        break;
                }
                // Codes 6, 7 and 8 are logged as errors with the payload as the throwable, so for
                // those the caller must pass a Throwable or the cast fails; all other codes go to
                // debug.
                if (i != 6 && i != 7) {
                    if (i != 8) {
                        Log.d("ProfileInstaller", str);
                        break;
                    }
                }
                Log.e("ProfileInstaller", str, (Throwable) serializable);
                break;
        }
    }

    @Override
    public void dispatchInstall(Activity activity, ArrayList idList, ArrayList list, boolean z, ProfileCallback profileCallback) {
        ResultDispatcher.dispatch(list, z, profileCallback);
    }

    @Override
    public CodecAdapter createCodecWrapper(CodecConfig codecConfig) throws IOException {
        // Held outside the try so the catch can release a codec that was created but failed to
        // configure or start.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(codecConfig);
            Trace.beginSection("configureCodec");
            // Configure must come before start, as MediaCodec requires; flags 0 selects decoder
            // mode.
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
            // Rethrown after release so the caller still sees the original failure.
            throw e;
        }
    }

    @Override
    public Adapter createAdapter(com.bumptech.glide.u5b9du76d2u5b8cu5168u514du8d39 requestManager, DataFetcherFactory dataFetcherFactory, LayoutProvider layoutProvider, Context context) {
        return new Adapter(requestManager, dataFetcherFactory, layoutProvider, context);
    }

    @Override
    public void ensureInitialized() throws IOException {
        // The outer lock lets only one thread load at a time; the inner lock guards the loaded
        // flag and cached value so readers holding only valueLock see them change together.
        synchronized (ProfileStore.LOCK) {
            Object obj = ProfileStore.valueLock;
            synchronized (obj) {
                if (ProfileStore.loaded) {
                    return;
                }
            }
            // Loading runs outside valueLock so readers of the cached value are not blocked during
            // I/O.
            long j = ProfileStore.load();
            synchronized (obj) {
                ProfileStore.cachedValue = j;
                ProfileStore.loaded = true;
            }
            return;
        }
    }

    @Override
    public void release() {
    }

    public int getPosition(Object obj) {
        return ((FontResult) obj).weight;
    }

    @Override
    public Object createDigest() {
        // Each call returns a new SHA-256 digest, so instances are not shared between callers.
        try {
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wraps an exception that is not
            // expected to happen.
            throw new RuntimeException(e);
        }
    }

    public boolean isEmpty(CharSequence charSequence) {
        return false;
    }

    public boolean isEnabled(Object obj) {
        return ((FontResult) obj).enabled;
    }

    @Override
    public String formatSwitchState(Object obj) {
        // All variants give the same on/off labels; only the cache key in saveSwitchState differs
        // per variant.
        int i = this.variant;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 5:
                return bool.booleanValue() ? "开启" : "关闭";
            case 6:
                return bool.booleanValue() ? "开启" : "关闭";
            default:
                return bool.booleanValue() ? "开启" : "关闭";
        }
    }

    @Override
    public void saveSwitchState(int i, Object state) {
        int i2 = this.variant;
        Boolean bool = (Boolean) state;
        switch (i2) {
            case 5:
                // Fails with NullPointerException on a null state before anything is written to
                // the cache.
                bool.getClass();
                Cache.put("ijk_cache_play", bool);
                return;
            case 6:
                bool.getClass();
                Cache.put("exo_tunnel", bool);
                return;
            default:
                bool.getClass();
                Cache.put("danmu_open", bool);
                return;
        }
    }

    @Override
    public Parser createParser(Format format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public Holder createDefaultHolder() {
        return new DefaultHolder();
    }
}
