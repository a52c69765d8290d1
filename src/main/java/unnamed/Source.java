/*
 * Lookups keyed by long values: source info, position, duration, seek time and length.
 */
package unnamed;

public interface Source {
    SourceInfo getSource(long j);

    long getPosition(long j);

    long getDuration(long j);

    long getSeekTime(long j, long j2);

    long getLength(long j, long j2);
}
