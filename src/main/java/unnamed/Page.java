package unnamed;

public class Page extends PageHolder {
}
