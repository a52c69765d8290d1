/*
 * Unit checks for AppUtils helpers and several small runtime classes: argument checks, class
 * loading with fallback, coroutine start and interception, ranges and durations, a logger feeding
 * several sinks, a retrying HTTP call against MockWebServer, cache mode mapping, key and IV length
 * checks, digest creation and deletion of temporary files. The tests share no state except the
 * server, which as a JUnit rule is started and shut down around every test. Done is a minimal
 * continuation that records the result it is resumed with.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AppUtils.*;

import java.io.*;
import java.net.SocketTimeoutException;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.LogRecord;

import kotlin.jvm.functions.Function1;
import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Checks, Kotlin helpers, logging, HTTP helpers, temporary files.
@RunWith(RobolectricTestRunner.class)
public class HelpersJobsTest {
    /**
     * As a rule the server starts before each test and shuts down after it.
     */
    @Rule
    public MockWebServer server = new MockWebServer();

    /**
     * Continuation whose context a test sets and which keeps the last result it is resumed with.
     */
    static class Done implements SuspendContinuation {
        SuspendContext context;
        Object result;

        public SuspendContext getContext() { return context; }

        public void resumeWith(Object result) { this.result = result; }
    }

    @Test
    public void checksThrowWhatTheySay() {
        // The int is how many leading elements are checked: with 2 the null at index 1 is found
        // and named, with 1 it is not.
        assertEquals("at index 1", assertThrows(NullPointerException.class, () -> checkElementsNotNull(2, new Object[]{"a", null})).getMessage());
        checkElementsNotNull(1, new Object[]{"a", null});
        assertThrows(NullPointerException.class, () -> firstNonNull(null, null));
        // Index 0 is out of range for a size of 0.
        assertThrows(IndexOutOfBoundsException.class, () -> checkIndex(0, 0));
        assertTrue(isTraceEnabled() && isMainLooperAvailable());
    }

    @Test
    public void loadClassByNameFallsBackAndRethrowsTheFirstFailure() {
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        ClassNotFoundException first = new ClassNotFoundException();
        // A context loader that always throws: a class that exists still loads through the
        // fallback, while a missing one rethrows the context loader's exception rather than the
        // fallback's.
        thread.setContextClassLoader(new ClassLoader(null) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException { throw first; }
        });
        try {
            assertSame(Done.class, loadClassByName(Done.class, Done.class.getName()));
            assertSame(first, assertThrows(ClassNotFoundException.class, () -> loadClassByName(Done.class, "Missing")));
        } finally {
            // Restored in finally so later tests on this thread get the normal loader.
            thread.setContextClassLoader(saved);
        }
    }

    @Test
    public void coroutinesRunTheFunctionAndComplete() {
        Done plain = new Done();
        plain.context = EmptySuspendContext.INSTANCE;
        // The coroutine runs the function, and its return value "ran" reaches the completion.
        intercepted(createCoroutine((Function1) k -> "ran", plain)).resumeWith(null);
        assertEquals("ran", plain.result);
        Done withContext = new Done();
        // This context answers every lookup with plain, so intercepted hands back plain instead of
        // the coroutine itself.
        withContext.context = c -> plain;
        SuspendContinuation coroutine = createCoroutineUnintercepted((r, k) -> r + "!", "hi", withContext);
        assertSame(plain, intercepted(coroutine));
        // The receiver "hi" goes to the function, so the completion gets "hi!".
        coroutine.resumeWith(null);
        assertEquals("hi!", withContext.result);
    }

    @Test
    public void rangesCollectionsAndDurations() {
        // createIntRange(0, 5) ends at 4, so its end is exclusive.
        assertEquals(4, createIntRange(0, 5).last);
        // An end of Integer.MIN_VALUE, where end minus one would overflow, yields the shared EMPTY
        // span.
        assertSame(IntSpan.EMPTY, createIntRange(0, Integer.MIN_VALUE));
        // Stepping a descending span by 3 keeps its direction: step -3.
        assertEquals(-3, stepBy(new IntSpan(9, 0, -1), 3).step);
        assertThrows(IllegalArgumentException.class, () -> stepBy(IntSpan.EMPTY, 0));
        assertSame(emptyList(), listOf());
        assertEquals("{a=1, b=2}", mapToString(new TreeMap<>(Map.of("b", 2, "a", 1))));
        // A size of 3 gives capacity 4, and a negative size is rejected.
        assertEquals(4, computeMapCapacity(3));
        assertThrows(IllegalArgumentException.class, () -> computeMapCapacity(-1));
        // 1500 ms converts to 1 s, truncating the remainder.
        assertEquals(1, convertDuration(1500, DurationUnitType.MILLISECONDS, DurationUnitType.SECONDS));
        // 2^50 days in nanoseconds overflows a long and is clamped to Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, convertDuration(1L << 50, DurationUnitType.DAYS, DurationUnitType.NANOSECONDS));
    }

    @Test
    public void loggingTagsFormatsAndFeedsEverySink() {
        VariantHolder log = new VariantHolder(0);
        // Two sinks see every message; the tag "T" set in the ThreadLocal reaches only the first
        // message, and later ones log a null tag.
        List<String> seen = new ArrayList<>();
        ((List) log.second).add((LogSink) (level, tag, text) -> seen.add(level + "/" + tag + "/" + text));
        ((List) log.second).add((LogSink) (level, tag, text) -> seen.add(text));
        ((ThreadLocal) log.first).set("T");
        log.logInternal(4, "%d items", 2);
        // Without arguments the text is not formatted, so "100%" passes unchanged.
        log.logInternal(5, "100%");
        // logValue logs at level 3 and prints nested arrays deeply, as [[3]].
        log.logValue(new Object[]{new long[]{3}});
        // An empty message is replaced by "Empty/NULL log message".
        log.logMessage(6, "x", "");
        assertEquals(Arrays.asList("4/T/2 items", "2 items", "5/null/100%", "100%", "3/null/[[3]]", "[[3]]",
                "6/x/Empty/NULL log message", "Empty/NULL log message"), seen);
    }

    @Test
    public void retryingCallRetriesOnlyTimeoutsAndReportsErrors() throws Exception {
        MockResponse silent = new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
        server.enqueue(silent);
        server.enqueue(silent);
        for (int code : new int[]{404, 503, 401}) {
            server.enqueue(new MockResponse().setResponseCode(code).setBody("body" + code));
        }
        // A 300 ms read timeout makes each silent response fail quickly.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build();
        ServiceMethod method = new ServiceMethod(client, new Request.Builder().url(server.url("/")).build(), 1, r -> r.body().string());
        BlockingQueue<RequestError> seen = new LinkedBlockingQueue<>();
        // The call retries the timeout once, so two requests reach the server and then the
        // SocketTimeoutException is reported, leaving the three coded responses queued.
        new RetryingCall(method, seen::add).enqueue();
        assertTrue(seen.poll(10, TimeUnit.SECONDS).error instanceof SocketTimeoutException);
        assertEquals(2, server.getRequestCount());

        RetryingCall call = new RetryingCall(method, seen::add);
        DynamicWrapper callback = new DynamicWrapper(call, 32);
        call.rawCall.cancel();
        // A failure on the cancelled raw call reports nothing, while another IOException is
        // reported unchanged as "reset".
        callback.onFailure(call.rawCall, new IOException("Canceled"));
        callback.onFailure(method.getRawCall(), new IOException("reset"));
        assertEquals("reset", seen.poll().error.getMessage());
        // Each call executes a fresh raw call on the next queued response: 404 and 503 report
        // "Network error", while 401 passes its body through.
        for (int i = 0; i < 3; i++) {
            Call raw = method.getRawCall();
            callback.onResponse(raw, raw.execute());
        }
        assertEquals("Network error", seen.poll().error.getMessage());
        assertEquals("Network error", seen.poll().error.getMessage());
        assertEquals("body401", seen.poll().body);
    }

    @Test
    public void cachePolicyFollowsModeAndRequestsFinishInEitherOrder() throws Exception {
        RequestSpec spec = new RequestSpec(CacheMode.NO_CACHE, null);
        VariantHolder holder = new VariantHolder(spec);
        // NO_CACHE maps to interceptor mode 2 and REQUEST_FAILED_READ_CACHE to 4; a clone reads
        // the spec again, and a custom cachePolicy is used as is.
        assertEquals(2, ((CacheInterceptor) holder.first).mode);
        spec.cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
        assertEquals(4, ((CacheInterceptor) ((VariantHolder) holder.clone()).first).mode);
        spec.cachePolicy = new CachePolicy() {};
        assertSame(spec.cachePolicy, ((VariantHolder) holder.clone()).first);

        // Whichever of request finish and response finish comes first sets associated, and the
        // other one clears it.
        for (boolean requestFirst : new boolean[]{true, false}) {
            AsyncRequest request = new AsyncRequest();
            DynamicWrapper wrapper = new DynamicWrapper(request, 0);
            if (requestFirst) wrapper.onRequestFinished(); else wrapper.finishResponse();
            assertTrue(request.associated);
            if (requestFirst) wrapper.finishResponse(); else wrapper.onRequestFinished();
            assertFalse(request.associated);
        }
    }

    @Test
    public void keyAndIvLengthsAndDigests() {
        KeyIvProvider keys = new KeyIvProvider() {
            public byte[] getKey() { return new byte[16]; }

            public byte[] getIv() { return new byte[12]; }
        };
        // Lengths are checked against CipherParameters(32, 16): the 16-byte key and 12-byte IV
        // both fail with messages naming the expected and actual sizes.
        CompositeHandler wrong = new CompositeHandler(keys, new CipherParameters(32, 16), 0);
        assertEquals("Key should be 32 bytes long but is 16", assertThrows(IllegalStateException.class, wrong::getKey).getMessage());
        assertEquals("IV should be 16 bytes long but is 12", assertThrows(IllegalStateException.class, wrong::getIv).getMessage());

        ProfileInstallerCallback provider = new ProfileInstallerCallback(0);
        DigestWrapper digest = (DigestWrapper) provider.createDigest();
        assertEquals("SHA-256", digest.digest.getAlgorithm());
        // createDigest returns SHA-256 and a new MessageDigest on each call.
        assertNotSame(digest.digest, ((DigestWrapper) provider.createDigest()).digest);
    }

    @Test
    public void stopAllDeletesLogsFailuresAndClears() throws Exception {
        VariantHolder temp = new VariantHolder(15);
        File dir = (File) temp.first;
        File[] all = {File.createTempFile("j50", "", dir), new File(dir, "j50-missing"), File.createTempFile("j50", "", dir)};
        List<CachedFile> files = (List) temp.second;
        for (File f : all) {
            // Each file is registered both in the global FileCache.files and in the holder's own
            // list.
            FileCache.files.put(f.getName(), f);
            files.add(new CachedFile(f.getName(), f));
        }
        List<LogRecord> logged = new ArrayList<>();
        // The filter adds each record to logged; it is reset after stopAll so later logging is
        // unaffected.
        FileCache.logger.setFilter(logged::add);
        // stopAll deletes the tracked files, logs one failure for the file that never existed, and
        // empties both the holder's list and FileCache.files.
        temp.stopAll();
        FileCache.logger.setFilter(null);
        assertFalse(all[0].exists() || all[2].exists());
        assertTrue(files.isEmpty() && FileCache.files.isEmpty());
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).getThrown().getMessage().endsWith("j50-missing"));
    }
}
