/*
 * Returns 1 for any input and never reads the value, so null works too.
 */
package unnamed;

import java.util.function.ToIntFunction;

/** Maps every value to 1. */
public final class ConstantIntFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object value) {
        return 1;
    }
}
