package unnamed;

public class MediaJob implements LoadJob {
    public volatile boolean canceled;

    @Override
    public void load() {
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }
}
