// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer (not served as a jar): only the members this app calls.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import unnamed.HandlerHolder;

public class FfmpegAudioRenderer {
    public HandlerHolder eventDispatcher;
    public boolean audioSinkEnabled;
    public boolean offloadEnabled;

    public FfmpegAudioRenderer(HandlerHolder eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
