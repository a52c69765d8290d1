/*
 * Robolectric tests for loading images into an ImageView, splitting header suffixes off source
 * URLs, turning drawables into pooled bitmaps, animated decoding, fetch callbacks, a byte-stream
 * reader, registry lists and thumbnail queries. The test object is itself the FetchCallback, and
 * each callback becomes one string in calls, so the assertions compare joined text. The load
 * helper starts a load and pumps the main looper until the view leaves ImageRequest.TARGETS.
 * MockWebServer serves its queued responses in order whatever the path, so the order of load calls
 * decides which body each URL receives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

// Native graphics, so decoded and drawn pixels are real.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageJobsTest implements FetchCallback {
    /**
     * Shared by every load in a test; the assertions read its current drawable.
     */
    final ImageView view = new ImageView(App.instance);
    /**
     * Each callback appends exactly one entry, so a dropped callback shows up as a missing string.
     */
    final ArrayList<String> calls = new ArrayList<>();
    // A two-frame 1x1 GIF.
    static final String GIF = "R0lGODlhAQABAIAAAAAAAP///yH/C05FVFNDQVBFMi4wAwEAAAAh+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICTAEAOw==";

    public void onSuccess() {
        calls.add("success");
    }

    /**
     * The data source and the key signature are joined with no separator, so "data" from source 2
     * with signature "k" becomes "data 2k".
     */
    public void onResult(SourceKey key, Object data, Fetcher fetcher, int dataSource, CacheKey originalKey) {
        calls.add(data + " " + dataSource + originalKey.signature);
    }

    /**
     * Same shape as onResult, with the error message in place of the data.
     */
    public void onError(CacheKey key, Exception error, Fetcher fetcher, int dataSource) {
        calls.add(error.getMessage() + " " + dataSource + key.signature);
    }

    /**
     * The placeholder is read straight after loadImage because it is set synchronously. Up to 100
     * rounds of 50 ms (about 5 s) then idle the main looper so that posted results reach the view,
     * and the loop stops once the view is no longer a pending target.
     */
    private int load(String url, int w, int h) throws Exception {
        AppUtils.loadImage("x", url, w, h, view);
        Drawable loading = view.getDrawable();
        for (int i = 0; i < 100 && ImageRequest.TARGETS.containsKey(view); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without this check a timed-out load would pass unnoticed, since the placeholder would
        // still be shown.
        assertNotSame(loading, view.getDrawable());
        // The returned id is that of the placeholder shown while loading, not of the final image.
        return resId(loading);
    }

    private static int resId(Drawable d) {
        // Robolectric's shadow records which resource a drawable was created from.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void coverImages() throws Exception {
        // A red 2x1 PNG
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR42mP4z8AARAAI/gH/GcBr5wAAAABJRU5ErkJggg==", 0);
        // The responses are consumed in order: the PNG answers /c.png, the 404 answers /a.gif and
        // the GIF answers /b.gif.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setBody(new Buffer().write(Base64.decode(GIF, 0))));
            // A 40x60 target is taller than wide and gets the portrait placeholder; the @Referer
            // and @Cookie suffixes are removed from the path and sent as headers.
            assertEquals(R.drawable.img_loading_placeholder, load(server.url("/c.png") + "@Referer=r@Cookie=k", 40, 60));
            RecordedRequest req = server.takeRequest();
            assertEquals("/c.png r k", req.getPath() + " " + req.getHeader("Referer") + " " + req.getHeader("Cookie"));
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            // The 2x1 image is fitted into 40x60 and centred: the middle pixel (20,30) is red,
            // while the corner (0,0) is 0 (transparent), so the image is not stretched to fill the
            // target.
            assertEquals("40x60 " + Color.RED + " 0", shown.getWidth() + "x" + shown.getHeight() + " " + shown.getPixel(20, 30) + " " + shown.getPixel(0, 0));
            // A 60x40 target is landscape; after the 404 the view ends on a new landscape
            // placeholder, which is why load still sees a changed drawable.
            load(server.url("/a.gif").toString(), 60, 40);
            assertEquals(R.drawable.img_loading_placeholder_land, resId(view.getDrawable()));
            load(server.url("/b.gif").toString(), 60, 40);
            // An animated result is started as soon as it is shown.
            assertTrue(((AnimatedImageDrawable) view.getDrawable()).isRunning());
        }
        // With a null URL no request is made and a letter tile is drawn from the title; the 《 》
        // brackets are skipped, so the letter is "A".
        AppUtils.loadImage("《Abc》", null, 40, 60, view);
        LetterDrawable tile = (LetterDrawable) view.getDrawable();
        assertEquals("A", tile.builder.text);
        // The text colour is chosen by the letter's hash modulo the palette size, so the same
        // letter always gets the same colour.
        assertEquals(LetterColors.TEXT_COLORS.get(Math.abs("A".hashCode()) % LetterColors.TEXT_COLORS.size()), tile.builder.textColor);
        // An empty title and an empty URL fall back to the portrait placeholder without a tile.
        AppUtils.loadImage("", "", 40, 60, view);
        assertEquals(R.drawable.img_loading_placeholder, resId(view.getDrawable()));
    }

    private static String parse(String url) {
        HeaderedUrl u = AppUtils.parseSourceUrl(url);
        // The header map's toString is used so that the key case and the key order show up in the
        // comparison.
        return u.url + " " + u.headers.getHeaders();
    }

    @Test
    public void headerLadenUrls() {
        // The default User-Agent that is added when no User-Agent is given; the trailing brace is
        // there because it is the last entry of the printed map.
        String ua = "User-Agent=Dalvik/2.1.0 (Linux; U; Android 13; M2102J2SC Build/TKQ1.220829.002)}";
        // When a URL-encoded Headers JSON is present, its keys come out upper-cased and the Cookie
        // suffix is not in the map.
        assertEquals("http://h/a {REFERER=http:/r/x, " + ua, parse("http://h/a@Headers=%7B%22referer%22%3A%22http%3A%2F%2Fr%2F%2Fx%22%7D@Cookie=c"));
        // A User-Agent inside the Headers JSON replaces the default.
        assertEquals("http://h/a {USER-AGENT=u}", parse("http://h/a@Headers={\"User-Agent\":\"u\"}"));
        // Plain suffixes keep their case and are listed sorted by key, not in URL order.
        assertEquals("http://h/a {Cookie=c, Referer=r, User-Agent=u}", parse("http://h/a@User-Agent=u@Referer=r@Cookie=c"));
        // A Headers value that does not parse is dropped, while the other suffixes stay and the
        // default User-Agent is added.
        assertEquals("http://h/a {Cookie=c, " + ua, parse("http://h/a@Headers=bad@Cookie=c"));
        // "./a" resolves against the directory of the config URL, and "//h/b" takes the config's
        // https scheme.
        SourceConfig.get().url = "https://cfg/dir/api.json";
        assertEquals("https://cfg/dir/a https://h/b", AppUtils.parseSourceUrl("./a@Cookie=c") + " " + AppUtils.parseSourceUrl("//h/b"));
        SourceConfig.get().url = "";
        // With no config URL, a bare suffix, null and "" give null, and a protocol-relative URL
        // defaults to http.
        assertEquals("null null null http://h/b", AppUtils.parseSourceUrl("@Referer=r") + " " + AppUtils.parseSourceUrl(null) + " "
                + AppUtils.parseSourceUrl("") + " " + AppUtils.parseSourceUrl("//h/b"));
    }

    @Test
    public void drawableToBitmapAndDecodeAnimated() throws Exception {
        // A pool of capacity 0.
        BitmapRecycler pool = new NoRecycleBitmapPool(0);
        Bitmap own = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        // A BitmapDrawable's own bitmap is handed back unchanged, whatever size is requested, and
        // is paired with the shared NO_RECYCLE_BITMAP_POOL instead of the caller's pool.
        PooledBitmap p = AppUtils.drawableToBitmap(pool, new BitmapDrawable(null, own), 9, 9);
        assertSame(own, p.bitmap);
        assertSame(AppUtils.NO_RECYCLE_BITMAP_POOL, p.pool);
        ShapeDrawable shape = new ShapeDrawable();
        shape.getPaint().setColor(Color.BLUE);
        shape.setIntrinsicWidth(6);
        // A width of Integer.MIN_VALUE means the intrinsic width (6) is used; the shape is drawn
        // over the whole new 6x4 bitmap, so the far corner (5,3) is blue, and the bitmap belongs
        // to the given pool.
        p = AppUtils.drawableToBitmap(pool, shape, Integer.MIN_VALUE, 4);
        assertSame(pool, p.pool);
        assertEquals("6x4 " + Color.BLUE, p.bitmap.getWidth() + "x" + p.bitmap.getHeight() + " " + p.bitmap.getPixel(5, 3));
        // A ColorDrawable has no intrinsic width, so the size cannot be resolved and null is
        // returned; the next line is the same case for the shape's unset height.
        assertNull(AppUtils.drawableToBitmap(pool, new ColorDrawable(), Integer.MIN_VALUE, 4));
        assertNull(AppUtils.drawableToBitmap(pool, shape, 4, Integer.MIN_VALUE));

        // Its first frame alone is a still image.
        byte[] gif = Base64.decode(GIF, 0);
        AnimatedResource r = VariantHolder.decodeAnimated(ImageDecoder.createSource(ByteBuffer.wrap(gif)), 0, 0, null);
        // Animated drawables are not converted to a bitmap.
        assertNull(AppUtils.drawableToBitmap(pool, r.drawable, 4, 4));
        byte[] still = Arrays.copyOf(gif, 62);
        still[61] = 0x3B;
        // decodeAnimated rejects an image that has only one frame with an IOException.
        assertThrows(IOException.class, () -> VariantHolder.decodeAnimated(ImageDecoder.createSource(ByteBuffer.wrap(still)), 0, 0, null));
    }

    // Results and errors of a session that no longer owns the record are dropped.
    @Test
    public void fetchCallbacks() {
        // The predicate accepts only data source 1; a result from that source is stored in
        // record.result and reported through onSuccess, as the last asserts show.
        SourceRecord record = new SourceRecord(new DecodeHelper(source -> source == 1), this);
        record.cacheKey = new CacheKey(null, "k");
        // The owning session reports data source 2.
        record.owner = new SourceSession(null, () -> 2);
        VariantHolder remote = new VariantHolder(record.owner, record, 0);
        VariantHolder local = new VariantHolder(new SourceSession(null, () -> 1), record, 0);
        remote.onResult("data");
        // Dropped, because this session does not yet own the record.
        local.onError(new IOException("late"));
        // Ownership moves to the local session, so the remote result that follows is dropped.
        record.owner = (SourceSession) local.first;
        remote.onResult("late");
        local.onError(new IOException("bad"));
        local.onResult("cached");
        assertEquals("[data 2k, bad 1k, success]", calls.toString());
        assertEquals("cached", record.result);
    }

    // Short reads join; the end throws once none is read.
    @Test
    public void streamReader() throws IOException {
        // The two streams make a read that crosses their boundary come back short at first.
        ContentInfoCompat in = new ContentInfoCompat(new SequenceInputStream(new ByteArrayInputStream(new byte[]{0x12, 0x34, -1, 1}),
                new ByteArrayInputStream(new byte[]{2, 3, 4, 5, 6})), 0);
        byte[] b = new byte[3];
        // Trace: 0x12 0x34 reads as 4660; -1 reads unsigned as 255; read fills [1,2,3] across the
        // boundary; skip(-1) skips 0 and skip(1) skips the 4; the next read gets only 5 and 6, so
        // it returns 2; skip(3) at the end returns 0.
        assertEquals("4660 255 3 [1, 2, 3] 0 1 2 0", in.readUnsignedShort() + " " + in.readByte() + " " + in.read(b, 3) + " "
                + Arrays.toString(b) + " " + in.skip(-1) + " " + in.skip(1) + " " + in.read(b, 3) + " " + in.skip(3));
        // Once nothing is left, both reads throw instead of returning a short count.
        assertThrows(EndOfStreamException.class, () -> in.read(b, 3));
        assertThrows(EndOfStreamException.class, in::readUnsignedShort);
    }

    // Concrete: only query is written.
    public static class Thumbs extends SearchRecentSuggestionsProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Echoes the path, the selection and the first argument as one row under the requested
         * projection, so the caller's query can be checked as a single string.
         */
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{uri.getPath() + " " + where + " " + args[0]});
            c.moveToFirst();
            return c;
        }
    }

    // Keys keep their order.
    @Test
    public void registryListsAndThumbnails() {
        CompositeHandler reg = new CompositeHandler();
        // List "b" is created first, so its entries are searched before those of "a".
        reg.getOrCreateList("b").add(new RegistryEntry(Number.class, Integer.class));
        reg.getOrCreateList("a").add(new RegistryEntry(Object.class, String.class));
        reg.getOrCreateList("b").add(new RegistryEntry(Object.class, Thread.class));
        reg.getOrCreateList("b").add(new RegistryEntry(Integer.class, Long.class));
        // An entry matches when its first class accepts Integer and its second class is
        // Comparable: Number→Integer, Integer→Long and Object→String do; Object→Thread fails
        // because Thread is not Comparable.
        assertEquals(Arrays.asList(Integer.class, Long.class, String.class), reg.findMatchingSubscribers(Integer.class, Comparable.class));
        CompositeHandler events = new CompositeHandler(new ListPool());
        ((MultiLoaderFactory) events.primary).entries = reg.getOrCreateList("b");
        // Only entries whose first class accepts Long are kept: Number and Object match, Integer
        // does not, so the result is Integer and Thread.
        assertEquals(Arrays.asList(Integer.class, Thread.class), events.getEventsOf(Long.class));

        // Registers Thumbs under the "media" authority, so the thumbnail queries are answered by
        // it.
        Robolectric.setupContentProvider(Thumbs.class, "media");
        Cursor video = new ContentInfoCompat(App.instance.getContentResolver(), 0).queryThumbnail(Uri.parse("content://v/7"));
        Cursor image = new DynamicWrapper(App.instance.getContentResolver(), 0).queryThumbnailCursor(Uri.parse("content://i/8"));
        // Each query builds its path from the media kind and passes the last segment of the URI (7
        // or 8) as the only selection argument.
        assertEquals("_data /external/video/thumbnails kind = 1 AND video_id = ? 7 /external/images/thumbnails kind = 1 AND image_id = ? 8",
                video.getColumnName(0) + " " + video.getString(0) + " " + image.getString(0));
        video.close();
        image.close();
    }
}
