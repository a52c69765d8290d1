/*
 * A plain mutable record of a touch action and its x and y coordinates.
 */
package unnamed;

public class TouchEvent {
    public int action;
    public float x;
    public float y;
}
