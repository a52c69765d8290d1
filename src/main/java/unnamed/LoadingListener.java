package unnamed;

public interface LoadingListener {
    void onCancel();
}
