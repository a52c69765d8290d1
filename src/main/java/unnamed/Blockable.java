/*
 * Reads from a MediaInput for a given targetPts and returns a ReadResult, or throws one of the
 * declared read exceptions. It also exposes writeMagic.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface Blockable {
    ReadResult read(MediaInput input, long targetPts)
            throws EOFException, InterruptedIOException, ParserException, ReadAbortException, ReadTimeoutException,
            ReadCancelledException, ReadLimitException, ReadStateException, ReadDataException;

    void writeMagic();
}
