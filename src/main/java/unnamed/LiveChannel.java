package unnamed;

public class LiveChannel {
    public final String name;
    public final String url;

    public LiveChannel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getChannelName() {
        return name;
    }
}
