/*
 * Robolectric tests cover an HTML fragment parser and a selector helper, a text sink that joins
 * word tokens, emoji metadata loading through a content provider, emoji span placement, and
 * picking a font by weight. setUp writes a tiny font file and registers FontProvider under the
 * "fonts" authority. The provider's query returns the static row for "emoji", and openFile serves
 * that file for every file id except 0. The static font and row are reset in every setUp, so a
 * test may change row[1] to make the provider report a failing result code. The SizedFontFamily
 * shadow is applied only to the last test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.graphics.Typeface;
import android.graphics.fonts.*;
import android.net.Uri;
import android.os.*;
import java.io.*;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowFontsFontFamily;
import org.robolectric.util.ReflectionHelpers;

// HTML, fonts and emoji.
@RunWith(RobolectricTestRunner.class)
public class TextFontJobsTest {
    static File font;
    /**
     * Holds the file_id and result_code values for the provider's single row; setUp resets it to
     * {7, 0}.
     */
    static Object[] row;
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects the loaded repository or the failure message from each emoji load, in call order.
     */
    final List<Object> reports = new ArrayList<>();

    // A row for the query "emoji"; the font for file ids but 0.
    public static class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection; the cursor always has the two columns and
         * gains the row only when the first selection argument is "emoji".
         */
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"file_id", "result_code"});
            if (args[0].equals("emoji")) cursor.addRow(row);
            return cursor;
        }
        /**
         * A last path segment of "0" throws FileNotFoundException; any other segment opens the
         * temp font read-only.
         */
        public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
            if (u.getLastPathSegment().equals("0")) throw new FileNotFoundException();
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // Robolectric's legacy font family has its fonts but a size of 0.
    @Implements(FontFamily.class)
    public static class SizedFontFamily extends ShadowFontsFontFamily {
        /**
         * Reads the size of the shadow's private "fonts" list through reflection instead of
         * relying on the reported size.
         */
        @Implementation
        protected int getSize() { return ReflectionHelpers.<List<?>>getField(this, "fonts").size(); }
    }

    @Before
    public void setUp() throws IOException {
        // A font with just a "meta" table whose "Emji" map holds 8 bytes.
        ByteBuffer b = ByteBuffer.allocate(64).putInt(1 << 16).putInt(1 << 16).position(12);
        b.putInt(0x6D657461).putInt(0).putInt(28).putInt(36).putInt(1).putInt(0).putInt(0).putInt(1);
        b.putInt(0x456D6A69).putInt(28).putInt(8).put("METADATA".getBytes());
        // A new temp file is written in every setUp, so each test reads its own copy.
        font = File.createTempFile("emoji", ".ttf");
        Files.write(font.toPath(), b.array());
        // Result code 0 lets the first emoji test load successfully.
        row = new Object[]{7, 0};
        Robolectric.setupContentProvider(FontProvider.class, "fonts");
    }

    /**
     * Parses html as a fragment, using the given element as context, or none when it is null.
     */
    static List<TreeNode> parse(String html, HtmlElement context) {
        return new VariantHolder(new SourceCache()).parseFragment(html, context, "");
    }

    /**
     * Follows child indices in turn; under the first root of a full parse, index 1 is the body
     * used in the tests.
     */
    static HtmlElement at(TreeNode node, int... path) {
        for (int i : path) node = node.nodes.get(i);
        return (HtmlElement) node;
    }

    static HtmlElement tag(String name) {
        return new HtmlElement(new HtmlTag(name), "", null);
    }

    /**
     * Gives the tag name and the text of the first child, for example "li:a".
     */
    static String first(Object node) {
        return ((HtmlElement) node).tag.name + ":" + ((TreeNode) node).nodes.get(0).text;
    }

    @Test
    public void parsesSelectsOnceAndBuildsText() {
        // The second li and the trailing p are left unclosed, so the parser has to close them.
        HtmlElement body = at(parse("<ul><li class=x>a<li>b</ul><p>c", null).get(0), 1), ul = at(body, 0);
        // Parsing in ul's context returns nodes that are appended to ul, so the new li elements
        // and p:f join ul.
        List<TreeNode> items = parse("<li>d<li class=x>e</ul><p>f", ul);
        items.forEach(ul::appendChild);
        // ul's matches, then body's p outside ul
        StringBuilder found = new StringBuilder();
        // Each element is reported once: the search of ul finds li:a, li:e and p:f, and the search
        // of body finds those again but adds only p:c.
        for (Object e : AppUtils.collectUniqueItems("li.x, p", Arrays.asList(ul, body))) found.append(first(e)).append(' ');
        assertEquals("li:a li:e p:f p:c ", found.toString());

        StringBuilder text = new StringBuilder();
        // Every value appended to the sink is written into text.
        ContentInfoCompat sink = new ContentInfoCompat(text, 0);
        TextNode p = new TextNode(new TagStyle("p", true)), pre = new TextNode(new TagStyle("pre", true));
        p.next = new WordToken(null, "world");
        // Appending the p node first adds nothing visible, since the text starts with "Hello".
        sink.appendValue(p, 0);
        // The newline and the surrounding spaces collapse to one space, giving "Hello big".
        sink.appendValue(new WordToken(p, "Hello \n big"), 0);
        sink.appendSpace(p, 0);
        // Inside pre the leading space and the double space are kept, so two spaces follow
        // "world".
        for (Token t : new Token[]{p.next, pre, new WordToken(pre, " a  b")}) sink.appendValue(t, 0);
        assertEquals("Hello big world  a  b", text.toString());
    }

    @Test
    public void contextTagAndFormAncestor() {
        // form is body's first child, and div is the div inside it.
        HtmlElement form = at(parse("<form><div></div></form>", null).get(0), 1, 0), div = at(form, 0);
        // In a textarea context the entity is decoded but the tags stay text; in a style context
        // the input is kept raw.
        assertEquals("<b>&</b>", parse("<b>&amp;</b>", tag("textarea")).get(0).text);
        assertEquals("<b>&amp;</b>", parse("<b>&amp;</b>", tag("style")).get(0).text);
        // With a context inside a form, the nested form tag is dropped and input is the first
        // node.
        assertEquals("input", at(parse("<form><input></form>", div).get(0)).tag.name);
        // With a plain div context, the same markup produces a FormNode.
        assertTrue(parse("<form><input></form>", tag("div")).get(0) instanceof FormNode);
    }

    /**
     * join() blocks until the load has finished, and the callback records either the repository or
     * the failure message.
     */
    void loadEmoji(String authority) throws Exception {
        new EmojiCompatLoader(context, authority, "emoji").load(new EmojiLoaderCallback() {
            public void onLoaded(EmojiMetadataRepo repo) { reports.add(repo); }
            public void onFailed(Throwable t) { reports.add(t.getMessage()); }
        }).join();
    }

    @Test
    public void loadsEmojiMetadataAndSpansText() throws Exception {
        loadEmoji("fonts");
        assertEquals(1, reports.size());
        // The metadata is exactly the 8 bytes stored in the font's "Emji" map.
        assertEquals(ByteBuffer.wrap("METADATA".getBytes()), ((EmojiMetadataRepo) reports.get(0)).metadata);

        Uri fonts = Uri.parse("content://fonts"), none = Uri.parse("content://none");
        // Querying through the client with "emoji" as the argument returns the provider's single
        // row.
        DynamicWrapper client = new DynamicWrapper(context, fonts);
        try (Cursor c = client.queryProvider(fonts, null, new String[]{"emoji"})) {
            assertEquals(1, c.getCount());
        }
        client.close();
        // An authority with no registered provider gives a null cursor.
        assertNull(new DynamicWrapper(context, none).queryProvider(none, null, null));

        CompositeHandler spans = new CompositeHandler(new DefaultSpanFactory(), 0, null, false);
        EmojiGlyph glyph = new EmojiGlyph(), system = new EmojiGlyph();
        // The second glyph differs from the first only in its flags value of 4.
        system.flags = 4;
        // All three calls return true; the holder's text is "ab" and it carries two EmojiGlyphSpan
        // objects within 0..2.
        assertTrue(spans.applySpan("ab", 0, 1, glyph) && spans.applySpan("cd", 1, 2, glyph) && spans.applySpan("ab", 0, 2, system));
        assertEquals("ab", spans.getHolder().toString());
        assertEquals(2, ((SpannableWrapper) spans.getHolder()).spannable.getSpans(0, 2, EmojiGlyphSpan.class).length);
    }

    FontSpec spec(int id, int weight) {
        FontSpec spec = new FontSpec();
        spec.uri = Uri.parse("content://fonts/file/" + id);
        spec.weight = weight;
        return spec;
    }

    /**
     * Builds a two-font family from the same file with the given weights and returns the weight
     * chosen for a bold request.
     */
    int boldPick(int first, int second) throws IOException {
        FontFamily family = new FontFamily.Builder(new Font.Builder(font).setWeight(first).build())
                .addFont(new Font.Builder(font).setWeight(second).build()).build();
        return TypefaceCreator.findClosestFont(family, Typeface.BOLD).getStyle().getWeight();
    }

    @Test
    @Config(shadows = SizedFontFamily.class)
    public void resultCodesFailingFilesAndStyleTies() throws Exception {
        // Result code 2 makes the provider's row report a failure.
        row[1] = 2;
        loadEmoji("fonts");
        // no provider: no cursor, code 1
        loadEmoji("none");
        // Each failure message carries its code: 2 from the row, and 1 when no cursor is returned.
        assertEquals(Arrays.asList("fetchFonts result is not OK. (2)", "fetchFonts result is not OK. (1)"), reports);

        // Robolectric gives the chosen weight as the style
        assertEquals(700, TypefaceHelper.impl.createTypeface(context, new FontSpec[]{spec(0, 700), spec(1, 400), spec(2, 700)}, Typeface.BOLD).getStyle());
        // When the only font's file fails to open, no typeface is created.
        assertNull(TypefaceHelper.impl.createTypeface(context, new FontSpec[]{spec(0, 400)}, Typeface.BOLD));
        // 900 and 500 are both 2 from bold
        assertEquals(900, boldPick(900, 500));
        assertEquals(500, boldPick(500, 900));
    }
}
