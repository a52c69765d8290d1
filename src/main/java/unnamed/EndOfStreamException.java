/*
 * An IOException subtype that adds no state or constructors beyond the default.
 */
package unnamed;

import java.io.IOException;

public class EndOfStreamException extends IOException {
}
