/*
 * Robolectric tests cover the home screen's site choice, the search-source maps built by AppUtils,
 * stored settings and their restored string forms, the settings dialogs including DoH, and the
 * source and EPG address screen. setUp clears the bus subscribers and queues one config with four
 * sites: a; b with searchable 0; Douban; and c with changeable 0. It also keeps that config's
 * address in url. settle() waits for the home screen's loader and then idles the main looper, and
 * choose() drives one SelectDialog row and returns that row's refreshed label. Only one config
 * response is queued per test, so each test fetches the config at most once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppUtils.*;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.catvod.net.Doh;
import com.github.catvod.net.OkHttp;
import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.ApiActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.dnsoverhttps.DnsOverHttps;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Home site, search sources, stored and chosen settings, source address and EPG. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * As a JUnit rule, the server is started before each test and shut down after it.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    String url;

    @Before
    public void setUp() throws Exception {
        // Home screens of earlier tests stay subscribed to the app's bus.
        EventBusHolder.getDefault().subscribers.clear();
        // The site flags here drive the expected results below: only a is searchable, and b is
        // missing from the default search sources.
        server.enqueue(new MockResponse().setBody("{\"sites\":[{\"key\":\"a\",\"name\":\"Site A\"},{\"key\":\"b\",\"name\":\"Site B\",\"searchable\":0},"
                + "{\"key\":\"Douban\",\"name\":\"D\"},{\"key\":\"c\",\"name\":\"C\",\"changeable\":0}]}"));
        url = server.url("/config.json").toString();
    }

    /**
     * Submits an empty task to loadExecutor and waits up to 10 s for it, then idles the main
     * looper so results posted back to the UI run.
     */
    static void settle(HomeScreen home) throws Exception {
        home.loadExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills the shared input field and then clicks the given save or remove button.
     */
    static void type(ApiActivity api, String text, int button) {
        ((TextView) api.findViewById(R.id.input)).setText(text);
        api.findViewById(button).performClick();
    }

    static String choose(SettingsHost settings, int row, int position) {
        settings.findViewById(row).performClick();
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        dialog.listView.performItemClick(null, position, position);
        // The dialog is dismissed explicitly whether or not the click closed it, and the looper is
        // idled so the row label is refreshed before it is read.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return text(settings, row);
    }

    @Test
    public void homeSiteDialogStoresReloadsAndCloses() throws Exception {
        Cache.put("api_url", url);
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        settle(home);
        // With nothing stored in home_api, the first site in the config becomes the home site.
        assertEquals("Site A", home.titleView.getText().toString());
        home.titleView.performClick();
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        assertEquals("Site B", dialog.listView.getItemAtPosition(1));
        dialog.listView.performItemClick(null, 1, 1);
        settle(home);
        assertEquals("Site B", home.titleView.getText().toString());
        // The choice is stored as the site key, "b", not as its name.
        assertEquals("b", Cache.get("home_api", ""));
        assertFalse(dialog.isShowing());
        // The settings and drive buttons each start their own activity, which is checked by class
        // name.
        home.findViewById(R.id.tvSetting).performClick();
        assertEquals(SettingsHost.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tvDrive).performClick();
        assertEquals(DriveActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchSourcesComeFromConfigAndCache() throws Exception {
        Cache.put("api_url", url);
        SourceConfig.get().load();
        // Only a ends up in the searchable map, with the value "1".
        assertEquals("{a=1}", buildSearchableSites().toString());
        // b is left out of the defaults; Douban and c are included.
        assertEquals(Set.of("a", "Douban", "c"), buildDefaultSearchSources().keySet());
        // With nothing stored, the getters fall back to these default maps.
        assertEquals(buildDefaultSearchSources(), getSearchSources());
        assertEquals(buildSearchableSites(), getAutoSearchSources());
        // One choice stored as a map, the other as a JSON string: both come back per config address.
        Cache.put("checked_sources_for_search", Map.of(url, Map.of("c", "1")));
        Cache.put("checked_sources_for_auto_search", "{\"" + url + "\":{\"Douban\":\"1\"}}");
        // Each stored choice is looked up by the current config address, whether it was stored as
        // a map or as a JSON string.
        assertEquals(Map.of("c", "1"), getSearchSources());
        assertEquals(Map.of("Douban", "1"), getAutoSearchSources());
        // A mixed-case English name and two names containing 豆 all match, while "dou" alone does
        // not.
        assertTrue(isDoubanSource("my豆瓣") && isDoubanSource("豆豆") && isDoubanSource("DOUBAN"));
        assertFalse(isDoubanSource("dou"));
        // An empty config address ignores the stored choices.
        Cache.put("api_url", "");
        SourceConfig.get().load();
        Cache.put("checked_sources_for_search", Map.of("", Map.of("c", "1")));
        // A choice stored under the empty address is not returned; the result is an empty map.
        assertEquals(Map.of(), getSearchSources());
    }

    /**
     * Returns thirteen values in a fixed order, and the expected lists below match them by
     * position.
     */
    static List<Object> getters() {
        return List.of(isDanmuEnabled(), getAutoPlayTimeout(), getCodecType(), getPlayScale(), getPlayRender(), getPlayType(), getPlayAdType(),
                isAutoChangeSource(), isAutoRotation(), getSearchThreads(), getSearchView(), getSearchHistory(), getAutoPreloadQuantity());
    }

    @Test
    public void storedSettingsGettersGiveDefaultsThenRestoredStrings() {
        // Defaults in the order of getters(): danmaku on, a 30000 timeout, "硬解码", and so on up to
        // a preload quantity of 2.
        assertEquals(List.of(true, 30000, "硬解码", 0, 0, 1, 0, false, true, 16, 1, List.of(), 2), getters());
        // The WebDAV restore writes every value into "Hawk2" as a string.
        String[] restored = {"danmu_open", "false", "auto_play_timeout", "5000", "ijk_codec", "软解码", "play_scale", "2", "play_render", "1",
            "play_type", "2", "play_ad_type", "1", "auto_change_source", "true", "auto_rotation", "false", "search_threads", "4",
            "search_view", "0", "search_history", "[\"x\"]", "auto_preload_quantity", "5"};
        // Steps by two over key and value pairs, so the 26 strings become 13 settings; commit()
        // writes each one synchronously.
        for (int i = 0; i < restored.length; i += 2) {
            Cache.prefs().edit().putString(restored[i], restored[i + 1]).commit();
        }
        // Each string comes back as the type of its default: "5000" as 5000, "false" as false, and
        // the JSON "[\"x\"]" as a one-item list.
        assertEquals(List.of(false, 5000, "软解码", 2, 1, 2, 1, true, false, 4, 0, List.of("x"), 5), getters());
    }

    @Test
    public void choiceSettingsStoreAndApply() {
        SettingsHost settings = Robolectric.setupActivity(SettingsHost.class);
        // History size starts at "20", and list position 2 gives "60".
        assertEquals("20", text(settings, R.id.historySize));
        assertEquals("60", choose(settings, R.id.historySize, 2));
        assertEquals("普通", choose(settings, R.id.playAd, 1));
        assertEquals("腾讯", choose(settings, R.id.doh, 1));
        // Picking position 1 ("腾讯") switches the shared OkHttp client to DNS over HTTPS at doh.pub
        // and sets IjkMediaPlayer.dotPortEnabled.
        assertEquals("https://doh.pub/dns-query", ((DnsOverHttps) OkHttp.client().dns()).url().toString());
        assertTrue(IjkMediaPlayer.dotPortEnabled);
        assertEquals("系统", choose(settings, R.id.doh, 0));
        // Position 0 ("系统") restores Dns.SYSTEM and clears the flag again.
        assertSame(Dns.SYSTEM, OkHttp.client().dns());
        assertFalse(IjkMediaPlayer.dotPortEnabled);
        // A stored DoH that is not in the list counts as the first entry.
        Cache.put("setting_doh", new Doh().name("x").url("https://127.0.0.1/dns-query").toString());
        // A stored DoH that is missing from the list keeps its own name but reports index 0.
        assertEquals("x", DynamicWrapper.getDoh().getName());
        assertEquals(0, DynamicWrapper.getDohIndex());
    }

    @Test
    public void storedDohAppliesFromTheStart() {
        // Confirms the starting state, with no DoH stored yet.
        assertSame(Dns.SYSTEM, OkHttp.client().dns());
        assertFalse(IjkMediaPlayer.dotPortEnabled);
        Cache.put("setting_doh", DynamicWrapper.getDohList().get(1).toString());
        // Running onCreate again applies the stored setting_doh at startup without opening any
        // dialog.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("https://doh.pub/dns-query", ((DnsOverHttps) OkHttp.client().dns()).url().toString());
        assertTrue(IjkMediaPlayer.dotPortEnabled);
    }

    @Test
    public void onOffAndCacheTimeSettings() {
        // Each row's label is read back from the stored setting once its dialog closes.
        SettingsHost settings = Robolectric.setupActivity(SettingsHost.class);
        assertEquals("开启", choose(settings, R.id.ijkCache, 0));
        assertEquals("开启", choose(settings, R.id.exoTunnel, 0));
        assertEquals("关闭", choose(settings, R.id.danmu, 1));
        assertEquals("开启", choose(settings, R.id.autoPreload, 0));
        // Turning preload on makes its section visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.preloadSection).getVisibility());
        assertEquals("英文", choose(settings, R.id.language, 1));
        TextView days = settings.findViewById(R.id.cacheTarget);
        // "自定义" shows the days field with "1天", and choosing "永不过期" hides it again.
        assertEquals("自定义", choose(settings, R.id.cacheTime, 2));
        assertEquals("1天", days.getText().toString());
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals("永不过期", choose(settings, R.id.cacheTime, 1));
        assertEquals(View.GONE, days.getVisibility());
    }

    @Test
    public void sourceAddressLoadsSitesAndEpgIsKept() throws Exception {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        settle(home);
        ApiActivity api = Robolectric.setupActivity(ApiActivity.class);
        // Saving the address makes the open home screen load the config; settle() then waits for
        // that load.
        type(api, url, R.id.apiSave);
        settle(home);
        assertEquals("Site A", home.titleView.getText().toString());
        assertEquals(url, SourceConfig.getHome().getUrl());
        // A saved EPG address is shown as the title.
        type(api, "http://127.0.0.1/epg.xml", R.id.epgSave);
        assertEquals("http://127.0.0.1/epg.xml", text(api, R.id.epgTitle));
        // After "0000" is saved the title is empty, but epg_url still holds "0000".
        type(api, "0000", R.id.epgSave);
        assertEquals("", text(api, R.id.epgTitle));
        assertEquals("0000", Cache.get("epg_url", ""));
        // Removing "0000" leaves only the earlier EPG address in the history.
        type(api, "0000", R.id.epgRemove);
        assertEquals(List.of("http://127.0.0.1/epg.xml"), EpgHolder.getHistory());
        // An empty field clears the address, not the history; the home screen then has no sites.
        type(api, " ", R.id.apiSave);
        settle(home);
        // A blank entry is stored as "", while the source history keeps url.
        assertEquals("", api.sourceUrl);
        assertEquals(List.of(url), api.sources);
        assertEquals(List.of(), SourceConfig.get().getSiteList());
        // Only the first save fetched the config; the blank address made no request.
        assertEquals(1, server.getRequestCount());
    }

    /**
     * Builds a fresh history row from the adapter and returns the child view with the given id.
     */
    static View historyRow(ApiActivity api, int row, int id) {
        return api.historyList.getAdapter().getView(row, null, api.historyList).findViewById(id);
    }

    @Test
    public void historyRowsLoadAndRemoveAddresses() throws Exception {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        // Two addresses are saved; row 1 is url, so the address saved later is shown in row 0.
        SourceHelper.saveSource(url);
        SourceHelper.saveSource("http://127.0.0.1:9/x");
        ApiActivity api = Robolectric.setupActivity(ApiActivity.class);
        // Clicking the name in row 1 loads url and the home screen shows Site A.
        historyRow(api, 1, R.id.tvName).performClick();
        settle(home);
        assertEquals("Site A", home.titleView.getText().toString());
        // Loading url moved it to row 0, so row 1 now holds the other address; deleting it leaves
        // only url.
        historyRow(api, 1, R.id.tvDel).performClick();
        assertEquals(List.of(url), SourceHelper.getHistory());
        assertEquals(1, api.historyList.getCount());
    }
}
