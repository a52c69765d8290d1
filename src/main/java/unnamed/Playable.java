package unnamed;

public interface Playable {
    void setCacheOption(int which, Object value);

    String getLabel(Object value);

    void setScale(int sound, float scale);

    void setProgress(int progress);
}
