/*
 * Work exposed through a single no-argument runTask method.
 */
package unnamed;

public interface DeferredTask {
    void runTask();
}
