package unnamed;

import java.util.Arrays;

public final class TimestampReader {
    // The SCR of the pack header at the reader's position, without moving it; the unset value when
    // fewer than 9 bytes remain or a marker bit is wrong.
    public static long read(ByteReader reader) {
        if (reader.available() < 9) {
            return Group.UNSET;
        }
        byte[] b = Arrays.copyOfRange(reader.buffer, reader.position, reader.position + 9);
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 4) != 4 || (b[4] & 4) != 4 || (b[5] & 1) != 1 || (b[8] & 3) != 3) {
            return Group.UNSET;
        }
        // Joins the 33-bit clock base as 3 + 15 + 15 bits, skipping the marker bits between them;
        // the 9-bit extension is left out.
        return ((b[0] & 0x38L) >> 3) << 30 | (b[0] & 3L) << 28 | (b[1] & 0xFFL) << 20
                | ((b[2] & 0xF8L) >> 3) << 15 | (b[2] & 3L) << 13 | (b[3] & 0xFFL) << 5 | (b[4] & 0xF8L) >> 3;
    }
}
