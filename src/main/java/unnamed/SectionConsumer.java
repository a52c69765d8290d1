/*
 * Set up with a shifter, an output provider and an id sequence; it then consumes sections.
 */
package unnamed;

public interface SectionConsumer {
    void onRangeChanged(TimestampShifter shifter, TrackWriterProvider output, TrackIdSequence idSequence);

    void consumeSection(PacketBuffer section);
}
