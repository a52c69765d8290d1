package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

// App-wide state object, created on first use.
public class SharedState {
    /**
     * Kotlin's lazy is synchronized by default, so only one instance is created.
     */
    public static final Lazy instance = LazyKt.lazy(SharedState::new);
}
