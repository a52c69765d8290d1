package unnamed;

import java.io.IOException;

public interface LoadJob {
    void load() throws IOException;

    void cancelLoad();
}
