/*
 * Holds one volatile flag, so a write on one thread is seen by reads on others.
 */
package unnamed;

public class SdkHelper {
    public static volatile boolean flag;

    public static void setFlag(boolean value) {
        flag = value;
    }
}
