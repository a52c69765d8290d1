/*
 * Process-wide AtomicLong counter for connection ids, starting at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionIds {
    public static final AtomicLong counter = new AtomicLong();
}
