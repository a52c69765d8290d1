package unnamed;

public abstract class MessageText {
    public static String join(int value, String prefix) {
        return prefix + value;
    }
}
