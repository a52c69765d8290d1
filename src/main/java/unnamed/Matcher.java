package unnamed;

public interface Matcher {
    boolean matches(int dataSource);
}
