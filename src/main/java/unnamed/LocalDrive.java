package unnamed;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The root entry's name is the base directory.
public class LocalDrive extends DriveHandler {
    @Override
    public List<DriveFolderFile> list(DriveFolderFile folder) {
        List<DriveFolderFile> list = new ArrayList<>();
        File[] files = new File(rootFolder.name + folder.getPathStr()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.isHidden()) {
                    list.add(new DriveFolderFile(folder, f.getName(), f.isFile(), f.length()));
                }
            }
        }
        sort(list);
        return list;
    }

    // Folders first, then by name.
    static void sort(List<DriveFolderFile> list) {
        list.sort((a, b) -> a.isFile != b.isFile ? (a.isFile ? 1 : -1) : a.name.compareToIgnoreCase(b.name));
    }
}
