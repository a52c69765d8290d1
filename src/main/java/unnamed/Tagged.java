package unnamed;

public interface Tagged {
    String formatState(Object enabled);

    void setAutoPreload(int position, Object enabled);
}
