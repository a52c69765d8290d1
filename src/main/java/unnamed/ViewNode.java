package unnamed;

/** Node of a tree that checks and handles {@link TouchEvent}s. */
public interface ViewNode {
    ViewNode getRoot();

    boolean matches(TouchEvent event);

    boolean accepts(TouchEvent event);

    void dispatch(TouchEvent event);

    void onEvent(TouchEvent event);

    boolean consume(TouchEvent event);

    boolean isActive();
}
