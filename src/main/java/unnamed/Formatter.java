package unnamed;

public interface Formatter {
    String formatSwitchState(Object obj);

    void saveSwitchState(int i, Object state);
}
