/*
 * A TrackWriter subclass that adds no fields or behaviour of its own.
 */
package unnamed;

public class SampleBuffer extends TrackWriter {
}
