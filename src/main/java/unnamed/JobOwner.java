/*
 * Holds an untyped callback and a released flag, which starts false.
 */
package unnamed;

public class JobOwner {
    public Object callback;
    public boolean released;
}
