package unnamed;

import java.util.ArrayList;

// Parse errors, kept up to max; noTracking keeps none.
public class CacheFactory extends ArrayList<String> {
    public final int max;

    public CacheFactory(int max) {
        this.max = max;
    }

    public static CacheFactory noTracking() {
        return new CacheFactory(0);
    }
}
