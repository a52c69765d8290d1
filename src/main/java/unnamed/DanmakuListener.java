/*
 * Listener type that declares no callback methods.
 */
package unnamed;

public interface DanmakuListener {
}
