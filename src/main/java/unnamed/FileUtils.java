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
}
