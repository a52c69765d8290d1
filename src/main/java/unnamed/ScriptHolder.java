/*
 * Singleton that asks JSON endpoints one at a time and returns the first JSON object with a
 * non-empty url. Each request is a blocking OkHttp call, so the method must run off the Android
 * main thread.
 */
package unnamed;

import com.github.catvod.net.OkHttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ScriptHolder {
    public static final ScriptHolder instance = new ScriptHolder();

    public static ScriptHolder get() {
        return instance;
    }

    // Asks each parse in order, then the ext's own address; the first answer with a url wins,
    // tagged with the parse's name as jxFrom.
    public JSONObject jsonExt(String key, LinkedHashMap<String, String> parses, String url) {
        // Copied so the caller's map stays untouched; the ext's key goes last under the empty
        // name, unless a parse already uses that name.
        LinkedHashMap<String, String> all = new LinkedHashMap<>(parses);
        if (key != null && !key.isEmpty()) {
            all.putIfAbsent("", key);
        }
        for (Map.Entry<String, String> e : all.entrySet()) {
            // The request address is the endpoint value with url appended directly, with no
            // separator added.
            try (Response response = OkHttp.client().newCall(new Request.Builder().url(e.getValue() + url).build()).execute()) {
                JSONObject result = new JSONObject(response.body().string());
                if (!result.optString("url").isEmpty()) {
                    // The empty name marks the ext's own address, which gets no jxFrom.
                    if (!e.getKey().isEmpty()) {
                        result.put("jxFrom", e.getKey());
                    }
                    return result;
                }
            } catch (Exception ex) {
            }
        }
        // Reached when every endpoint threw or answered without a url; their errors are swallowed.
        return null;
    }
}
