package unnamed;

public class ProgramTableReader implements SectionConsumer {
    public final StreamExtractor extractor;
    public final int pid;

    public ProgramTableReader(StreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    @Override
    public void onRangeChanged(TimestampShifter shifter, TrackWriterProvider output, TrackIdSequence idSequence) {
    }

    // A program table (table id 2) is read once: its reader leaves and one fewer table is awaited.
    @Override
    public void consumeSection(PacketBuffer section) {
        // The first byte is the table id and is consumed here; sections of any other table leave
        // this reader registered.
        if (section.readUnsignedByte() != 2) {
            return;
        }
        extractor.kind--;
        extractor.payloadReaders.remove(pid);
    }
}
