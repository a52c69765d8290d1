package unnamed;

public class MenuInfo {
}
