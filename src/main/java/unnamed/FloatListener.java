/*
 * Callback told of a float window error, with one boolean flag.
 */
package unnamed;

public interface FloatListener {
    void onError(boolean created);
}
