/*
 * Maps a font file behind a content URI into memory, read-only, through the content resolver's
 * file descriptor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FontFileMapper {
    // Null when the file cannot be opened or mapped.
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Both the descriptor and the stream close when their try blocks exit, but a FileChannel
        // mapping does not depend on its channel, so the returned buffer stays readable.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // Maps the whole file, from offset 0 up to the size it has at this moment.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
