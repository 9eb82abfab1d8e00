/*
 * Lays out a fixed folder tree under a root directory for a versioned runtime and for app data,
 * then creates that tree on disk. The constructor only builds File paths, including an archive
 * name specific to the architecture taken from the DispatcherSet; the disk is touched only when
 * createDirectories or prepareMemoryDirs runs. createDirectories makes the runtime, downloads and
 * proot folders. prepareMemoryDirs makes the data, config, workspace, memory, logs and run
 * folders, moves markdown files out of data/memory, and removes a leftover secret file from data.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.ArrayList;
import java.util.List;

public final class AppDirectories {
    public final File root;
    public final File runtimeDir;
    public final File versionDir;
    public final File currentLink;
    public final File stagingDir;
    public final File downloadsDir;
    public final File archiveFile;
    public final File prootTmpDir;
    public final File prootLibsDir;
    public final File dataDir;
    public final File configDir;
    public final File workspaceDir;
    public final File memoryDir;
    public final File logsDir;
    public final File cacheDir;
    public final File stateDir;
    public final File tmpDir;
    public final File resolvConfFile;
    public final File secretFile;
    public final File pidFile;

    public AppDirectories(File rootDir, DispatcherSet dispatcherSet) {
        this.root = rootDir;
        this.runtimeDir = new File(rootDir, "runtime");
        this.versionDir = new File(this.runtimeDir, "2.2.5");
        new File(this.versionDir, "rootfs");
        new File(this.versionDir, "opencode");
        new File(this.versionDir, "installed.json");
        this.currentLink = new File(this.runtimeDir, "current");
        this.stagingDir = new File(this.runtimeDir, ".staging-2.2.5");
        this.downloadsDir = new File(this.runtimeDir, "downloads");
        // The archive file name places dispatcherSet.arch between a fixed prefix and the -musl.tgz
        // suffix, and the file sits under downloads.
        this.archiveFile = new File(this.downloadsDir, HashUtils.wrap("opencode-2.2.5-", dispatcherSet.arch, "-musl.tgz"));
        this.prootTmpDir = new File(this.runtimeDir, "proot/tmp");
        this.prootLibsDir = new File(this.runtimeDir, "proot-libs");
        this.dataDir = new File(rootDir, "data");
        this.configDir = new File(rootDir, "config");
        this.workspaceDir = new File(rootDir, "workspace");
        this.memoryDir = new File(rootDir, "memory");
        this.logsDir = new File(rootDir, "logs");
        this.cacheDir = new File(this.dataDir, "cache");
        this.stateDir = new File(this.dataDir, "state");
        this.tmpDir = new File(this.dataDir, "tmp");
        this.resolvConfFile = new File(this.dataDir, "resolv.conf");
        // The secret and pid files share a run folder directly under root, and prepareMemoryDirs
        // reaches that folder through the parent of secretFile.
        this.secretFile = new File(new File(rootDir, "run"), "opencode-secret");
        this.pidFile = new File(new File(rootDir, "run"), "opencode-server.pid");
    }

    public final void createDirectories() {
        File[] dirs = new File[4];
        dirs[0] = this.runtimeDir;
        dirs[1] = this.downloadsDir;
        dirs[2] = this.prootTmpDir;
        dirs[3] = this.prootLibsDir;
        for (File dir : (List<File>) ListHelpers.listOf(dirs)) {
            // mkdirs returns false both on failure and when the folder already exists, so
            // isDirectory is what separates an existing folder from a real failure.
            boolean created = dir.mkdirs();
            if (!created && !dir.isDirectory()) {
                // Processing stops at the first folder that cannot be created, and any folders
                // after it in the list are not attempted.
                Check.fail(ArcPaths.concat("Cannot create ", dir.getAbsolutePath()));
                return;
            }
        }
    }

    public final void prepareMemoryDirs() {
        File parentSecretDir = this.secretFile.getParentFile();
        if (parentSecretDir == null) {
            ErrorReporter.failNull("Required value was null.");
            return;
        }

        File[] dirs = new File[9];
        dirs[0] = this.dataDir;
        dirs[1] = this.configDir;
        dirs[2] = this.workspaceDir;
        dirs[3] = this.memoryDir;
        dirs[4] = this.logsDir;
        dirs[5] = this.cacheDir;
        dirs[6] = this.stateDir;
        dirs[7] = this.tmpDir;
        // The list includes the run folder that holds secretFile and pidFile.
        dirs[8] = parentSecretDir;
        for (File dir : (List<File>) ListHelpers.listOf(dirs)) {
            boolean created = dir.mkdirs();
            if (!created && !dir.isDirectory()) {
                Check.fail(ArcPaths.concat("Cannot create ", dir.getAbsolutePath()));
                return;
            }
        }

        // Move markdown files from the legacy data/memory folder into the memory directory.
        File oldMem = new File(this.dataDir, "memory");
        // Migration runs only when the legacy data/memory path exists as a directory.
        if (oldMem.isDirectory()) {
            this.memoryDir.mkdirs();
            File[] files = oldMem.listFiles();
            // listFiles returns null on an I/O error. In that case the moves are skipped, but the
            // emptiness check below still runs.
            if (files != null) {
                ArrayList mdFiles = new ArrayList();
                for (File f : files) {
                    // Picks only regular markdown files without following symbolic links, so links
                    // and subfolders stay behind and keep the legacy folder non-empty.
                    if (FileUtils.extension(f).equals("md") && Files.isRegularFile(f.toPath(), LinkOption.NOFOLLOW_LINKS)) {
                        mdFiles.add(f);
                    }
                }
                int n = mdFiles.size();
                for (int i = 0; i < n; i++) {
                    File src = (File) mdFiles.get(i);
                    File target = new File(this.memoryDir, src.getName());
                    try {
                        // When memoryDir already has a file with the same name, the existing file
                        // is kept and the legacy copy is deleted rather than moved over it.
                        if (target.exists()) {
                            Files.deleteIfExists(src.toPath());
                        } else {
                            Files.move(src.toPath(), target.toPath());
                        }
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }

            // Lists the folder again after the moves and tries to delete it only when it is empty
            // or cannot be listed; File.delete also fails on a folder that is not empty.
            File[] oldFiles = oldMem.listFiles();
            if (oldFiles == null || oldFiles.length == 0) {
                try {
                    oldMem.delete();
                } catch (Throwable t) {
                    // ignore
                }
            }
        }

        try {
            // The secret belongs in the run folder, so any copy sitting directly in data is
            // removed, and failures are ignored.
            Files.deleteIfExists(new File(this.dataDir, "opencode-secret").toPath());
        } catch (Throwable t) {
            // ignore
        }
    }
}
