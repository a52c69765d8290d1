/*
 * Reads into a byte buffer by length, or reads a single byte or an unsigned short; any of these
 * may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Stream {
    int read(byte[] buffer, int length) throws IOException;

    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;
}
