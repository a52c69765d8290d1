/*
 * Holds one MultiWrapper target in a final field and nothing else.
 */
package unnamed;

public class ServiceHolder {
    public final MultiWrapper target;

    public ServiceHolder(MultiWrapper target) {
        this.target = target;
    }
}
