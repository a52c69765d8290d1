/*
 * Untyped option slots plus an enabled flag that stays false until setEnabled.
 */
package unnamed;

public class DanmakuOptions {
    public Object kind;
    public Object payload;
    public Object projection;
    public Object decoder;
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
