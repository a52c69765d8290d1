package unnamed;

import android.util.SparseArray;

public class StreamExtractor {
    // Program tables still to be read; the table reader for id 0 adds one per program.
    public int kind;
    public int mode;
    public SparseArray<SectionAssembler> payloadReaders = new SparseArray<>();

    public StreamExtractor(int mode) {
        this.mode = mode;
        // Readers are keyed by id; id 0 is registered here, before any program table is read.
        payloadReaders.put(0, new SectionAssembler(new CompositeHandler(this)));
    }
}
