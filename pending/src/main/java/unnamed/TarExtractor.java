/*
 * Unpacks a tar stream into a target directory and reports progress through the logger callback.
 * extract reads entries one at a time from a TarArchiveReader over a ByteSource and resolves each
 * name under the target. requireInside checks that the canonical path stays inside the target, and
 * then the entry becomes a directory, a symbolic link, a hard link or a regular file. Both readers
 * are closed on success and on failure, with closeFinally handling the failure path. A progress
 * line is logged every 200 entries, and a total is logged at the end.
 */
package unnamed;

import android.system.Os;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class TarExtractor {
    private static final TarCompanion Companion = new TarCompanion();
    /**
     * Receives the progress messages as plain strings.
     */
    public final Callback logger;

    public TarExtractor(Callback logger) {
        this.logger = logger;
    }

    public final void extract(InputStream inputStream, File file) throws IOException {
        // mkdirs returns false for a directory that already exists, so extraction stops only when
        // the path is neither created nor an existing directory; the failure is reported and
        // nothing is extracted.
        if (!file.mkdirs() && !file.isDirectory()) {
            ErrorReporter.report(ArcPaths.concat("Cannot create ", file.getAbsolutePath()));
            return;
        }
        ByteSource byteSource = new ByteSource(inputStream);
        try {
            TarArchiveReader tarArchiveReader = new TarArchiveReader(byteSource);
            try {
                int i = 0;
                while (true) {
                    // A null entry marks the end of the archive.
                    TarEntry entry = tarArchiveReader.nextEntry();
                    if (entry == null) {
                        // The count includes every entry kind handled, including directories and
                        // links.
                        this.logger.invoke("extracted " + i + " tar entries");
                        break;
                    }
                    File resolve = JsonSerializers.resolve(file, entry.name);
                    // 50 is the character '2', the tar symlink type. Only a symlink's parent is
                    // checked, because getCanonicalPath on the link itself would resolve through
                    // it to its target.
                    if (entry.type == 50) {
                        File linkParent = resolve.getParentFile();
                        requireInside(file, linkParent != null ? linkParent : resolve);
                    } else {
                        // Every other entry must resolve inside the target, or the IOException
                        // stops extraction.
                        requireInside(file, resolve);
                    }
                    if (entry.isDirectory()) {
                        // The return value is ignored, so a directory that already exists is
                        // accepted.
                        resolve.mkdirs();
                        // 73 == 0111: any of the owner, group or other execute bits
                        if ((entry.mode & 73) != 0) {
                            // Passing false as the second argument grants execute to all users,
                            // not only the owner.
                            resolve.setExecutable(true, false);
                        }
                    } else if (entry.type == 50) {
                        // '2': symbolic link
                        String str = entry.linkName;
                        if (str != null) {
                            createSymlink(resolve, str);
                        } else {
                            // A symlink entry with no link name aborts the whole extraction.
                            throw new IllegalArgumentException("Symlink without target: " + entry.name);
                        }
                    } else if (entry.type == 49) {
                        // '1': hard link
                        String str2 = entry.linkName;
                        if (str2 != null) {
                            // A hard link's target is an entry path relative to the target
                            // directory, so it is resolved and checked the same way as entry
                            // names.
                            File resolve2 = JsonSerializers.resolve(file, str2);
                            requireInside(file, resolve2);
                            File parentFile = resolve.getParentFile();
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            // Any existing file is removed first, because creating a link fails
                            // when the new path already exists.
                            if (resolve.exists()) {
                                resolve.delete();
                            }
                            try {
                                // Os.link takes the existing path first and the new link path
                                // second.
                                Os.link(resolve2.getAbsolutePath(), resolve.getAbsolutePath());
                            } catch (Exception unused) {
                                // linking failed, fall back to a copy
                                FileUtils.copyFile(resolve2, resolve);
                                // The copy mirrors whether the source is executable, for all
                                // users.
                                resolve.setExecutable(resolve2.canExecute(), false);
                            }
                        } else {
                            throw new IllegalArgumentException("Hard link without target: " + entry.name);
                        }
                    } else {
                        // The mode is read before the data is written; only its execute bits are
                        // used afterwards.
                        int i2 = entry.mode;
                        File parentFile2 = resolve.getParentFile();
                        if (parentFile2 != null) {
                            parentFile2.mkdirs();
                        }
                        // Opening the stream truncates any existing file at this path.
                        FileOutputStream fileOutputStream = new FileOutputStream(resolve);
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
                        try {
                            // The reader serves as the input for the current entry's data, which
                            // is copied in 64 KiB chunks into an 8 KiB buffered file stream.
                            ByteStreamsKt.copyTo(tarArchiveReader, bufferedOutputStream, 65536);
                        } catch (Throwable th3) {
                            // On failure, the file stream is closed with the original error kept
                            // as the primary one, and then the error is rethrown.
                            CloseableKt.closeFinally(bufferedOutputStream, th3);
                            throw th3;
                        }
                        // Closing flushes the buffer before the executable bit is applied.
                        bufferedOutputStream.close();
                        if ((i2 & 73) != 0) {
                            resolve.setExecutable(true, false);
                        }
                    }
                    i++;
                    // For example, progress lines are logged after 200, 400 and 600 entries.
                    if (i % 200 == 0) {
                        this.logger.invoke("extracted " + i + " entries…");
                    }
                }
            } catch (Throwable th2) {
                // Closes the reader without losing the original error, then rethrows it so the
                // outer handler also closes the ByteSource.
                CloseableKt.closeFinally(tarArchiveReader, th2);
                throw th2;
            }
            tarArchiveReader.close();
        } catch (Throwable th) {
            CloseableKt.closeFinally(byteSource, th);
            throw th;
        }
        byteSource.close();
    }

    /**
     * Compares canonical paths, so '..' segments and links in existing parents are resolved before
     * the check. The separator suffix keeps a sibling such as /data/out2 from counting as inside
     * /data/out, while the base path itself is accepted.
     */
    private static void requireInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String path = target.getCanonicalPath();
        if (!path.equals(basePath) && !path.startsWith(prefix)) {
            throw new IOException("Entry outside of " + basePath + ": " + target.getPath());
        }
    }

    /**
     * Creates the parent directories, removes whatever is at the path, then creates a link whose
     * target is str exactly as given, without resolving it.
     */
    public static void createSymlink(File file, String str) throws IOException {
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // isSymbolicLink catches a dangling link, for which exists() returns false; anything
        // present at the path must be deleted before the link is created.
        if ((!file.exists() && !Files.isSymbolicLink(file.toPath())) || file.delete()) {
            Files.createSymbolicLink(file.toPath(), Paths.get(str));
            return;
        }
        // Reached only when an existing entry at the path cannot be deleted.
        Check.fail(ArcPaths.concat("Cannot replace ", file.getAbsolutePath()));
    }
}
