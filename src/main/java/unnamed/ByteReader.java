package unnamed;

public class ByteReader {
    public byte[] buffer = new byte[0];
    public int position;
    public int limit;

    // Takes data as the content, readable up to limit.
    public void append(int limit, byte[] data) {
        // The array is kept, not copied, so later writes to it show through.
        buffer = data;
        this.limit = limit;
        position = 0;
    }

    // Makes room for size bytes and resets to read them.
    public void ensure(int size) {
        // Old bytes are dropped only when the array grows. A big enough array is reused, stale
        // bytes included.
        if (buffer.length < size) {
            buffer = new byte[size];
        }
        limit = size;
        position = 0;
    }

    public int available() {
        return limit - position;
    }

    public void skip(int count) {
        position += count;
    }

    public void seek(int position) {
        this.position = position;
    }

    // One unsigned byte.
    public int readBits() {
        // & 255 reads 0xFF as 255 instead of -1.
        return buffer[position++] & 255;
    }

    // An unsigned big-endian 16-bit length.
    public int readByte() {
        // Example: bytes 0x01 0x02 give 258.
        int value = (buffer[position] & 255) << 8 | buffer[position + 1] & 255;
        position += 2;
        return value;
    }
}
