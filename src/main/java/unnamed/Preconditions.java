package unnamed;

import kotlin.UninitializedPropertyAccessException;

public class Preconditions {
    // Its payload is the list of custom DoH servers (null when there are none).
    public static final DynamicWrapper dohWrapper = new DynamicWrapper((Object) null, 31);

    /**
     * Always throws, naming the lateinit property that was read before being set.
     */
    public static void fail(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
