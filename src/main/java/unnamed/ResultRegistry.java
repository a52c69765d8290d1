package unnamed;

import com.github.catvod.net.OkHttp;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

// Marks threads that resolve live addresses, and resolves them.
public class ResultRegistry extends ThreadLocal<Boolean> {
    public static final ResultRegistry registry = new ResultRegistry();

    public static void resolve(String url, LiveUrlCallback callback) {
        // Each call starts its own thread.
        new Thread(new SwitchRunnable(callback, url, 18)).start();
    }

    // Follows redirects and returns where the address finally leads.
    public String lookup(String url) throws IOException {
        // Only addresses starting with "http", which includes https, are looked up; anything else
        // comes back unchanged.
        if (!url.startsWith("http")) {
            return url;
        }
        try (Response response = OkHttp.client().newCall(new Request.Builder().url(url).build()).execute()) {
            // This is the address of the final request, after any redirects the client followed.
            return response.request().url().toString();
        }
    }
}
