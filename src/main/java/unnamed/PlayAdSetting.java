package unnamed;

public class PlayAdSetting {
    public static final String[] NAMES = {"关闭", "普通", "增强"};

    public static String format(Integer type) {
        return type >= 0 && type < NAMES.length ? NAMES[type] : String.valueOf(type);
    }
}
