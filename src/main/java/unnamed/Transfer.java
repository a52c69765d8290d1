/*
 * Declares an enabled flag, a delay and three two-argument long computations.
 */
package unnamed;

public interface Transfer {
    boolean isEnabled();

    long getDelay();

    long getStep(long f, long l);

    long getOffset(long j, long j2);

    long clamp(long j, long j2);
}
