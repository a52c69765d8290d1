/*
 * Two shared LoadAction constants, built with true for RETRY and false for FAIL.
 */
package unnamed;

public class Action {
    public static final LoadAction RETRY = new LoadAction(true);
    public static final LoadAction FAIL = new LoadAction(false);
}
