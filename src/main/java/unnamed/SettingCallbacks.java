package unnamed;

public interface SettingCallbacks {
    String formatValue(Object value);

    void applyValue(int index, Object value);
}
