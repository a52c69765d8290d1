/*
 * Holds one shared config. load fetches JSON from the stored address, then replaces the address,
 * sites and parses together and reselects the home site by the stored key; setHomeSite writes that
 * key.
 */
package unnamed;

import com.github.catvod.net.OkHttp;
import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Json;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SiteBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/** The loaded source config: its address ("api_url"), its sites and the home site ("home_api"). */
public class SourceConfig {
    public static final SourceConfig instance = new SourceConfig();
    public String url = "";
    public List<SiteBean> sites = new ArrayList<>();
    public SiteBean home;
    public List<ParseBean> parses = new ArrayList<>();

    public static SourceConfig get() {
        return instance;
    }

    /**
     * Returns the same instance as get.
     */
    public static SourceConfig getHome() {
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public List<SiteBean> getSiteList() {
        return sites;
    }

    public SiteBean getHomeSite() {
        // Falls back to the first site, or to a new empty SiteBean when there are no sites, so a
        // missing home still yields a site.
        return home != null ? home : sites.isEmpty() ? new SiteBean() : sites.get(0);
    }

    public void setHomeSite(SiteBean site) {
        home = site;
        Cache.put("home_api", site.getKey());
    }

    /**
     * Blocks on the network call. With an empty address it clears sites and parses without
     * fetching. An IOException leaves the old fields untouched, because they are assigned only
     * after the fetch.
     */
    public void load() throws IOException {
        String api = Cache.get("api_url", "");
        List<SiteBean> list = new ArrayList<>();
        List<ParseBean> parseList = new ArrayList<>();
        if (!api.isEmpty()) {
            try (Response response = OkHttp.client().newCall(new Request.Builder().url(api).build()).execute()) {
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                list = (List<SiteBean>) Json.gson().fromJson(json.get("sites"), new TypeToken<List<SiteBean>>() {}.getType());
                if (json.has("parses")) {
                    parseList = Json.gson().fromJson(json.get("parses"), new TypeToken<List<ParseBean>>() {}.getType());
                }
            }
        }
        url = api;
        sites = list;
        parses = parseList;
        home = null;
        String homeKey = Cache.get("home_api", "");
        // There is no break, so with duplicate keys the last match wins. With no match, home stays
        // null and getHomeSite falls back.
        for (SiteBean site : list) {
            if (site.getKey().equals(homeKey)) {
                home = site;
            }
        }
    }
}
