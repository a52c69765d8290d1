package unnamed;

import java.util.ArrayDeque;

public class ObjectPool {
    public final ArrayDeque items = new ArrayDeque();
}
