package unnamed;

public class PeriodicRefresher {
    public long elapsedMillis;
    public Refreshable refreshTarget;

    public PeriodicRefresher(Refreshable refreshTarget) {
        this.refreshTarget = refreshTarget;
    }
}
