/*
 * Stores the EPG address and a history of addresses as JSON in Cache; saveSource writes both, and
 * getHistory reads the list back.
 */
package unnamed;

import com.github.catvod.utils.Cache;
import com.github.catvod.utils.Json;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

// The EPG address ("epg_url") and the addresses used before ("epg_history", newest first).
public class EpgHolder {
    public static List getHistory() {
        return readHistory("epg_history");
    }

    public static void saveSource(String url) {
        Cache.put("epg_url", url);
        addHistory("epg_history", url);
    }

    static List<String> readHistory(String key) {
        String json = Cache.get(key, "");
        // An empty or unset entry, or JSON that parses to null, gives a new empty list instead of
        // null.
        List<String> list = json.isEmpty() ? null : (List<String>) Json.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    static void addHistory(String key, String url) {
        // Null or empty addresses are left out of the history, although saveSource still stores
        // them as the current address.
        if (url == null || url.isEmpty()) {
            return;
        }
        List<String> list = readHistory(key);
        // Removing before inserting at index 0 moves a repeated address to the front instead of
        // duplicating it; for example, [b, a] plus a becomes [a, b].
        list.remove(url);
        list.add(0, url);
        Cache.put(key, Json.toJson(list));
    }
}
