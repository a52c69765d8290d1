package unnamed;

public class ListPool {
}
