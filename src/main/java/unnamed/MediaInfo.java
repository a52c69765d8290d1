package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

// A described media session: its attributes ("range", ...) and its tracks (TrackInfo).
public class MediaInfo {
    public final HashMap<String, String> map = new HashMap<>();
    public final ArrayList<TrackInfo> tracks = new ArrayList<>();
}
