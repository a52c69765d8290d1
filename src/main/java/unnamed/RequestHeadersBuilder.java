/*
 * Collects header values per name in insertion order, appending repeated names to the same list.
 * addHeader returns the builder so calls can be chained.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestHeadersBuilder {
    // Set once the map has been handed out; the next addHeader then works on a copy.
    public boolean copyOnModify;
    public Map<String, List<String>> headers = new LinkedHashMap<>();

    public RequestHeadersBuilder addHeader(String key, String value) {
        // The copy is deep: each list is copied too, so values added after hand-out never reach
        // the map or lists already given away.
        if (copyOnModify) {
            copyOnModify = false;
            Map<String, List<String>> copy = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            headers = copy;
        }
        // A repeated name, such as two "Accept" adds, keeps both values in one list.
        List<String> values = headers.get(key);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(key, values);
        }
        values.add(value);
        return this;
    }
}
