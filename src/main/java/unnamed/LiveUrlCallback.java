package unnamed;

public interface LiveUrlCallback {
    void onResult(String url);
}
