package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;

// Config URL -> (site key -> "1").
public class AutoSearchSourcesType extends TypeToken<HashMap<String, LinkedHashMap<String, String>>> {
}
