/*
 * Declares a skip that takes and returns a long and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Seekable {
    long skip(long j) throws IOException;
}
