/*
 * Holds one shared static ReentrantLock, created once when the class loads; the class is abstract,
 * so it is never instantiated directly.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class DrawableLocks {
    public static final Lock BITMAP_DRAWABLE_LOCK = new ReentrantLock();
}
