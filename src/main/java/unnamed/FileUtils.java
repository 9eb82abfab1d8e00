/*
 * Static Java-facing wrappers over kotlin.io file extensions; text is always read and written as
 * UTF-8, and both copy methods replace an existing target.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** File helpers of the Kotlin standard library (kotlin.io.FilesKt); each member hands on to it. */
public final class FileUtils {
    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static String extension(File file) {
        return FilesKt.getExtension(file);
    }

    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static File copy(File from, File to) {
        // Overwrite is true and the buffer is 8192 bytes; copyFile makes the identical call, and
        // the target file is returned.
        return FilesKt.copyTo(from, to, true, 8192);
    }

    public static File copyFile(File from, File to) {
        return FilesKt.copyTo(from, to, true, 8192);
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static void writeBytes(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }
}
