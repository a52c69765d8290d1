package unnamed;

public interface Playable extends SelectionAdapter {
    void setCacheOption(int which, Object value);

    String getLabel(Object value);

    void setScale(int sound, float scale);

    void setProgress(int progress);

    default String getTitle(Object item) {
        return getLabel(item);
    }

    default void onItemSelected(int position, Object data) {
        setCacheOption(position, data);
    }
}
