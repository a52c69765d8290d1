package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoaderCache extends LinkedHashMap {
    public final int maxSize;

    public LoaderCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
