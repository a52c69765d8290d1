package unnamed;

public class SettingsHost {
}
