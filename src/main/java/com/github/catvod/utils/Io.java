/*
 * Writes a stream, a string as UTF-8, or raw bytes to a file, creating the file or replacing its
 * contents.
 */
package com.github.catvod.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class Io {

    public static void write(File file, InputStream in) throws IOException {
        // The caller's input stream is closed here too, on success or failure.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KiB chunks until read returns -1 at end of stream, and writes only the n
            // bytes that each read filled.
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    // Called from plain Runnables (SwitchRunnable 19, 20), so a failure is thrown unchecked.
    public static void write(File file, String text) {
        write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void write(File file, byte[] data) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
