package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/** Finds the emoji metadata: the "Emji" data map of the font's OpenType "meta" table. */
public class MetadataReader {
    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int numTables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + i * 16;
            if (buffer.getInt(record) != 0x6D657461) {
                continue;
            }
            int metaOffset = buffer.getInt(record + 8);
            int mapCount = buffer.getInt(metaOffset + 12);
            for (int j = 0; j < mapCount; j++) {
                int map = metaOffset + 16 + j * 12;
                if (buffer.getInt(map) == 0x456D6A69) {
                    buffer.position(metaOffset + buffer.getInt(map + 4));
                    buffer.limit(buffer.position() + buffer.getInt(map + 8));
                    return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
