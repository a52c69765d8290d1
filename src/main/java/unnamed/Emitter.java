/*
 * Callbacks for a load job's start, buffer updates and errors; onTaskAction returns a LoadAction
 * given the error and its error count.
 */
package unnamed;

import java.io.IOException;

public interface Emitter {
    void onTaskStart(LoadJob job, long elapsedMs, long loadMs, boolean released);

    void onBufferUpdate(LoadJob job, long elapsedMs, long loadMs);

    LoadAction onTaskAction(LoadJob job, long elapsedMs, long loadMs, IOException error, int errorCount);

    void onPrepare();
}
