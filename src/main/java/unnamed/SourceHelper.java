package unnamed;

import com.github.catvod.utils.Cache;

import java.util.List;

// The source address ("api_url") and the addresses used before ("api_history", newest first).
public class SourceHelper {
    public static void saveSource(String url) {
        Cache.put("api_url", url);
        // Stores the address as current and records it in the history.
        EpgHolder.addHistory("api_history", url);
    }

    public static List<String> getHistory() {
        return EpgHolder.readHistory("api_history");
    }

    public static void removeHistory(String url) {
        List<String> history = getHistory();
        // List.remove drops only the first equal entry before the list is written back.
        history.remove(url);
        Cache.put("api_history", history);
    }
}
