package unnamed;

import com.github.catvod.net.OkHttp;
import com.github.catvod.utils.Json;
import com.github.tvbox.osc.bean.ParseBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

// Runs one parse bean: type 1 asks the parse address for json holding the url; any other type
// hands the address to the player as it is.
public class ParseStep implements Runnable {
    public final ParseTask task;
    public final int kind;
    public final ParseBean bean;
    public final boolean retry;

    public ParseStep(ParseTask task, int kind, ParseBean bean, boolean retry) {
        this.task = task;
        this.kind = kind;
        this.bean = bean;
        this.retry = retry;
    }

    @Override
    public void run() {
        String url = (bean.getUrl() == null ? "" : bean.getUrl()) + task.webUrl;
        HashMap<String, String> headers = null;
        if (bean.getExt() != null && bean.getExt().header != null) {
            headers = Json.gson().fromJson(bean.getExt().header, HashMap.class);
        }
        if (bean.getType() != 1) {
            task.play(url, bean.getName(), headers);
            return;
        }
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        try (Response response = OkHttp.client().newCall(request.build()).execute()) {
            String playUrl = new JSONObject(response.body().string()).optString("url");
            if (!playUrl.isEmpty()) {
                task.play(playUrl, bean.getName(), headers);
                return;
            }
        } catch (Exception e) {
        }
        task.notifyFailed(bean.getName());
    }
}
