package unnamed;

public enum LogMode {
    DEFAULT
}
