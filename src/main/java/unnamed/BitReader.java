/*
 * Reads bit fields from a byte array using a position counted in bits. limit is stored but never
 * checked, so callers must stay within data.
 */
package unnamed;

public class BitReader {
    public byte[] data;
    public int limit;
    public int position;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void setPosition(int bitPosition) {
        position = bitPosition;
    }

    public void skipBits(int n) {
        position += n;
    }

    // Bits are read most significant first.
    public int readBits(int n) {
        int value = 0;
        for (int i = 0; i < n; i++, position++) {
            // The byte index is position >> 3 and the bit inside it is 7 - (position & 7). For
            // example, position 10 reads bit 5 of data[1].
            value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return value;
    }
}
