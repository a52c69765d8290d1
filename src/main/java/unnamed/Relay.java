/*
 * Passes a single untyped result on to whoever implements it.
 */
package unnamed;

public interface Relay {
    void onResult(Object result);
}
