/*
 * Handles the answer on OkHttp's callback thread and posts the outcome to the DriveActivity's
 * handler. A good answer posts a DownloadTask carrying the raw URL, and any failure posts
 * ErrorEvent kind 2.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.DriveActivity;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// Kind 0: the answer of an Alist /api/fs/get; its data.raw_url is played.
public class ResponseCallback implements Callback {
    public final int kind;
    public final DynamicWrapper wrapper;

    public ResponseCallback(DynamicWrapper wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    /**
     * The wrapper's payload must be a ContentInfoCompat whose value is a DriveActivity, otherwise
     * a ClassCastException is thrown.
     */
    DriveActivity activity() {
        return (DriveActivity) ((ContentInfoCompat) wrapper.payload).value;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity().handler.post(new ErrorEvent(e.getMessage(), 2));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the response on every path, including the early return.
        try (Response r = response) {
            JSONObject json = new JSONObject(r.body().string());
            // A body without "code" falls back to the HTTP status, so plain JSON under a 200
            // status passes; for example {"code":401,"message":"x"} posts "x".
            if (json.optInt("code", r.code()) != 200) {
                activity().handler.post(new ErrorEvent(json.optString("message", "HTTP " + r.code()), 2));
                return;
            }
            String url = json.getJSONObject("data").getString("raw_url");
            activity().handler.post(new DownloadTask(wrapper, url, 10));
        } catch (Exception e) {
            activity().handler.post(new ErrorEvent(e.getMessage(), 2));
        }
    }
}
