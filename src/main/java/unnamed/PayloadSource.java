package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface PayloadSource {
    ContentInfo getContentInfo();

    int getFlags();

    int getSource();

    ClipData getClip();
}
