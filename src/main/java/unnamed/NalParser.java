package unnamed;

public final class NalParser {
    // The big-endian int at position: 442 is a pack start, 443 a system header, 441 the end code.
    public static int parse(int position, byte[] data) {
        return (data[position] & 255) << 24 | (data[position + 1] & 255) << 16
                | (data[position + 2] & 255) << 8 | data[position + 3] & 255;
    }
}
