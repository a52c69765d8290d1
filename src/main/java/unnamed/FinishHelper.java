package unnamed;

public class FinishHelper {
    // A finishing activity stops being the current one at once, before its destroy callback.
    public static void onActivityFinished() {
        if (ActivityHolder.current != null && ActivityHolder.current.isFinishing()) {
            ActivityHolder.current = null;
        }
    }
}
