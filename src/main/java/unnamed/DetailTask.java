/*
 * Builds one detail record as a JSON object and hands it, possibly null, to
 * executor.activity.showDetail through App.postTask. Any Exception while building it is caught, so
 * the activity is always called.
 */
package unnamed;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.SiteBean;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

// Kind 2 fetches an item's detail and hands it to the activity on the main thread. A pushed item
// (source "push_agent") is its own play address; other sources are asked through their api.
public class DetailTask implements Runnable {
    public final DetailExecutor executor;
    public final String id;
    public final String sourceKey;
    public final int kind;

    public DetailTask(DetailExecutor executor, String id, String sourceKey, int kind) {
        this.executor = executor;
        this.id = id;
        this.sourceKey = sourceKey;
        this.kind = kind;
    }

    @Override
    public void run() {
        JSONObject vod = null;
        try {
            if ("push_agent".equals(sourceKey)) {
                // The id serves as the name and the play url too, and no network call is made.
                vod = new JSONObject().put("vod_id", id).put("vod_name", id)
                        .put("vod_play_from", sourceKey).put("vod_play_url", id);
            } else {
                for (SiteBean site : SourceConfig.get().getSiteList()) {
                    // The first site with a matching key and a non-null api wins, and the loop
                    // stops there. No match leaves vod null.
                    if (site.getKey().equals(sourceKey) && site.api != null) {
                        // Adds ac=detail and ids to the api url. A malformed api makes HttpUrl.get
                        // throw, which ends in a null result.
                        HttpUrl url = HttpUrl.get(site.api).newBuilder()
                                .addQueryParameter("ac", "detail").addQueryParameter("ids", id).build();
                        try (Response response = OkHttp.client().newCall(new Request.Builder().url(url).build()).execute()) {
                            JSONArray list = new JSONObject(response.body().string()).optJSONArray("list");
                            // Only the first list entry is used; a missing list or an empty array
                            // gives null.
                            vod = list == null ? null : list.optJSONObject(0);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Copied into a final local so the lambda can capture it.
        JSONObject result = vod;
        App.postTask(() -> executor.activity.showDetail(result));
    }
}
