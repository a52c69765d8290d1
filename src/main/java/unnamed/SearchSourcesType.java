package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// Config URL -> (site key -> "1").
public class SearchSourcesType extends TypeToken<HashMap<String, HashMap<String, String>>> {
}
