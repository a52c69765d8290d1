package unnamed;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestHeaders {
    // Header name -> its values, in the order they were added.
    public final Map<String, List<String>> headers;

    public RequestHeaders(Map headers) {
        this.headers = headers;
    }

    // Several values of one header are sent comma-joined.
    public Map<String, String> getHeaders() {
        // LinkedHashMap keeps the header order; Accept [a, b] becomes "a,b", and an empty list
        // gives "".
        Map<String, String> combined = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            combined.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
        }
        return combined;
    }
}
