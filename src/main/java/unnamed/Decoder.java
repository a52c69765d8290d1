/*
 * Per-format factory: makes a codec wrapper from a config and a Parser, reports support, and
 * computes a duration.
 */
package unnamed;

import androidx.media3.common.Format;

import java.io.IOException;

public interface Decoder {
    CodecAdapter createCodecWrapper(CodecConfig codecConfig) throws IOException;

    Parser createParser(Format format);

    int getSupportLevel(Format format);

    boolean isSupported(Format format);

    long getDuration(DurationParams durationParams);
}
