package unnamed;

import java.util.HashMap;

public class MapBuilder {
    public final HashMap map = new HashMap();
}
