/*
 * Records a pool capacity fixed at construction; it holds no buffers itself.
 */
package unnamed;

public class BufferPool {
    public final int capacity;

    public BufferPool(int capacity) {
        this.capacity = capacity;
    }
}
