package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public class MimeUtils {
    static final HashSet<String> PLAYABLE = new HashSet<>(Arrays.asList(
        "mp4", "mkv", "avi", "rmvb", "rm", "flv", "f4v", "ts", "m2ts", "m3u8", "mov", "wmv", "webm", "mpg", "mpeg", "3gp", "m4v", "vob", "iso",
        "mp3", "flac", "aac", "m4a", "wav", "ogg", "ape", "wma"));

    public static boolean isPlayable(String fileType) {
        return fileType != null && PLAYABLE.contains(fileType.toLowerCase());
    }
}
