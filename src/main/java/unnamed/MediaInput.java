package unnamed;

import java.io.EOFException;

public class MediaInput {
    public final byte[] data;
    public final long length;
    public long position;

    public MediaInput(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    // Reads exactly len bytes. At the end of input it returns false if allowed, otherwise throws.
    public boolean readFully(byte[] target, int offset, int len, boolean allowEndOfInput) throws EOFException {
        if (position + len > length) {
            if (allowEndOfInput && position == length) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, (int) position, target, offset, len);
        position += len;
        return true;
    }
}
