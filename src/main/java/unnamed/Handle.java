package unnamed;

// Arguments of a view command; the drawer command needs none.
public class Handle {
}
