// Stand-in for com.obsez.android.lib.filechooser.ChooserDialog (not served as a jar): only the members this app calls.
package com.obsez.android.lib.filechooser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ChooserDialog {
    public File currentDir;
    public final ArrayList<File> entries = new ArrayList<>();

    public ChooserDialog(File startDir) {
        this.currentDir = startDir;
    }

    // Posted to reload the listing of the current folder: folders first, then by name.
    public static void 宝勿完完全免购切购(ChooserDialog dialog) {
        dialog.entries.clear();
        File[] files = dialog.currentDir == null ? null : dialog.currentDir.listFiles();
        if (files != null) {
            dialog.entries.addAll(Arrays.asList(files));
        }
        Collections.sort(dialog.entries, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
    }
}
