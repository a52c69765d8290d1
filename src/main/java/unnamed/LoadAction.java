package unnamed;

public class LoadAction {
    public final boolean retry;

    public LoadAction(boolean retry) {
        this.retry = retry;
    }
}
