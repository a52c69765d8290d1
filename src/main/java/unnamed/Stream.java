package unnamed;

import java.io.IOException;

public interface Stream {
    int read(byte[] bArr, int i) throws IOException;

    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;
}
