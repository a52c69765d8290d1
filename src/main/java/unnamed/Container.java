package unnamed;

public interface Container {
    PageHolder createPage(int i, int i2);
}
