/*
 * Launches a local server process inside a proot-rooted file system and returns a handle to it.
 * startServer runs one fixed sequence: confirm a runtime is installed, reserve a free loopback
 * port, load or create the password, prepare directories and files that are later bound into the
 * guest, write a resolver configuration from the device's DNS servers, and finally start the proot
 * command. The returned ServerHandle carries the port, the password and a ServerDispatcher
 * wrapping the started Process with the logger and pid file. A missing required file ends the
 * sequence through Check.fail and a null return.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import dev.opencode.android.runtime.RuntimeInstaller;
import dev.opencode.android.runtime.RuntimeLog;
import dev.opencode.android.runtime.RuntimeNotInstalledException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ServerLauncher {
    public final ServerEnvironment env;
    public final RuntimeInstaller runtime;
    public final PasswordStore passwordStore;
    public final ServerLogFile logger;

    static {
        // Touches the log file class so that it is initialised first.
        ThreadLocal timestampFormat = ServerLogFile.timestampFormat;
    }

    public ServerLauncher(ServerEnvironment env, RuntimeInstaller runtime, PasswordStore passwordStore, ServerLogFile logger) {
        this.env = env;
        this.runtime = runtime;
        this.passwordStore = passwordStore;
        this.logger = logger;
    }

    /**
     * Throws RuntimeNotInstalledException before touching anything when currentRuntime returns
     * null; IOExceptions from socket, file or process calls propagate to the caller.
     */
    public final ServerHandle startServer() throws Exception {
        RuntimeInfo installed = this.runtime.currentRuntime();
        if (installed == null) {
            throw new RuntimeNotInstalledException("Runtime is not installed");
        }
        InetAddress address = InetAddress.getByName("127.0.0.1");
        int port;
        // Binds an ephemeral port only to learn a free port number.
        try (ServerSocket socket = new ServerSocket(0, 1, address)) {
            port = socket.getLocalPort();
        }

        PasswordStore store = this.passwordStore;
        String password;
        // Locks the store so that reading, clearing a bad entry and generating a new password form
        // one step with respect to other code that locks the same store.
        synchronized (store) {
            String ciphertext = store.prefs.getString("password_ciphertext", null);
            String stored = null;
            if (ciphertext != null) {
                try {
                    stored = store.decrypt(ciphertext);
                } catch (Throwable th) {
                    // Unreadable ciphertext is treated as missing.
                }
                // stored is null here only if decrypt threw or returned null; the bad entry is
                // then cleared before a fresh password is generated, while with no ciphertext at
                // all generate runs without clearing.
                if (stored == null) {
                    try {
                        store.clear();
                    } catch (Throwable th2) {
                        // A failed clear is ignored; a new password is generated below.
                    }
                }
            }
            password = stored != null ? stored : store.generate();
        }

        this.logger.appendLine("starting opencode serve on 127.0.0.1:" + port);
        ServerEnvironment env = this.env;
        File prootLoader = (File) env.prootLoader;
        RuntimeLog startupLog = (RuntimeLog) env.startupLog;
        AppDirectories directories = (AppDirectories) env.directories;
        // createDirectories runs before any of the symlinks and files below are created or
        // written.
        directories.createDirectories();
        File resolvConf = directories.resolvConfFile;
        File pidFile = directories.pidFile;
        File secretFile = directories.secretFile;
        directories.prepareMemoryDirs();
        File libDir = (File) env.libDir;
        File tallocTarget = new File(libDir, "libtalloc.so.2.so");
        // The talloc library must already exist as a regular file in libDir; otherwise Check.fail
        // is called with its path and null is returned.
        if (!tallocTarget.isFile()) {
            Check.fail(ArcPaths.concat("Missing ", tallocTarget.getAbsolutePath()));
            return null;
        }
        File tallocLink = new File(directories.prootLibsDir, "libtalloc.so.2");
        // Both tests are needed: exists follows links, so a dangling link reports false yet still
        // blocks Files.createSymbolicLink, which fails if anything is already at the path.
        if (Files.isSymbolicLink(tallocLink.toPath()) || tallocLink.exists()) {
            tallocLink.delete();
        }
        Files.createSymbolicLink(tallocLink.toPath(), tallocTarget.toPath());
        File parent = secretFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The secret and pid files are created up front, so they exist as bind targets even before
        // their contents are written.
        if (!secretFile.exists()) {
            secretFile.createNewFile();
        }
        if (!pidFile.exists()) {
            pidFile.createNewFile();
        }

        ArrayList nameservers = new ArrayList();
        try {
            ConnectivityManager connectivity = ((Context) env.context).getSystemService(ConnectivityManager.class);
            Network activeNetwork = connectivity != null ? connectivity.getActiveNetwork() : null;
            LinkProperties linkProperties = activeNetwork != null ? connectivity.getLinkProperties(activeNetwork) : null;
            // isPrivateDnsActive needs API 28, hence the version check; an active private DNS only
            // adds a warning to the startup log and does not stop the launch.
            if (Build.VERSION.SDK_INT >= 28 && linkProperties != null && linkProperties.isPrivateDnsActive()) {
                startupLog.add("warning: private DNS is active (" + linkProperties.getPrivateDnsServerName()
                        + "); musl cannot use DoT directly");
            }
            if (linkProperties != null) {
                List<InetAddress> dnsServers = linkProperties.getDnsServers();
                if (dnsServers != null) {
                    for (InetAddress server : dnsServers) {
                        String hostAddress = server.getHostAddress();
                        if (hostAddress != null) {
                            // Addresses that StringUtils2.isUnusable flags are dropped, as are
                            // null host strings.
                            String value = StringUtils2.isUnusable(hostAddress) ? null : hostAddress;
                            if (value != null) {
                                nameservers.add(value);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th3) {
            // Any failure while reading the network state is logged, and the servers gathered
            // before it are still used.
            startupLog.add("could not read Android DNS servers", th3);
        }
        // Duplicates are removed; when no usable server was found, two fixed fallback addresses
        // are used so the file always lists at least one nameserver.
        List servers = CollectionUtils.distinct(CollectionUtils.copy(nameservers));
        if (servers.isEmpty()) {
            servers = k93.g0(new String[]{"1.1.1.1", "8.8.8.8"});
        }
        File parent2 = resolvConf.getParentFile();
        if (parent2 != null) {
            parent2.mkdirs();
        }
        // One nameserver line per server, then an options line; for servers a and b the file reads
        // nameserver a, nameserver b, options timeout:2 attempts:3, each line ending in a newline.
        StringBuilder content = new StringBuilder();
        Iterator iterator = servers.iterator();
        while (iterator.hasNext()) {
            content.append("nameserver " + (String) iterator.next());
            content.append('\n');
        }
        content.append("options timeout:2 attempts:3\n");
        FileUtils.writeText(resolvConf, content.toString());

        File secretFile2 = directories.secretFile;
        File parent3 = secretFile2.getParentFile();
        if (parent3 != null) {
            parent3.mkdirs();
        }
        FileUtils.writeText(secretFile2, password);
        try {
            // Restricts the secret to owner read and write; on file systems that reject POSIX
            // permissions the error is swallowed and the file keeps its default mode.
            Files.setPosixFilePermissions(secretFile2.toPath(), PosixFilePermissions.fromString("rw-------"));
        } catch (Throwable th4) {
            // Permission errors are ignored.
        }
        // Truncates the pid file so a value from an earlier run is not read before the new shell
        // writes its own.
        FileUtils.writeText(directories.pidFile, "");

        // The shell writes its own pid ($$) and then execs the server, which keeps that pid, so
        // the file names the server process; the password reaches it through the bound secret file
        // and an exported variable rather than the command line.
        String inner = "echo $$ > /run/opencode-server.pid; OPENCODE_SERVER_PASSWORD=$(cat /run/opencode-secret); export OPENCODE_SERVER_PASSWORD; exec /opt/opencode/opencode serve --hostname 127.0.0.1 --port "
                + port;
        startupLog.add("launching opencode serve on 127.0.0.1:" + port);
        List command = k93.g0(new String[]{"/bin/sh", "-c", inner});
        File prootBinary = (File) env.prootBinary;
        // The proot binary is checked before the loader; each missing file leads to Check.fail
        // naming its path and a null return.
        if (prootBinary.isFile()) {
            if (prootLoader.isFile()) {
                // proot runs with a fake root user (-0) and kill-on-exit, the installed runtime's
                // rootfs as root, /workspace as working directory and host paths bound to fixed
                // guest paths; /usr/bin/env -i then clears the inherited environment and sets only
                // the listed variables for the shell.
                ArrayList prootCommand = k93.h0(new String[]{
                        prootBinary.getAbsolutePath(),
                        "--kill-on-exit",
                        "-0",
                        "-r", installed.rootfs.getAbsolutePath(),
                        "-w", "/workspace",
                        "-b", "/proc",
                        "-b", "/dev",
                        "-b", "/sys",
                        "-b", HashUtils.bind(directories.dataDir.getAbsolutePath(), ":/opencode-data"),
                        "-b", HashUtils.bind(directories.configDir.getAbsolutePath(), ":/opencode-config"),
                        "-b", HashUtils.bind(directories.cacheDir.getAbsolutePath(), ":/opencode-cache"),
                        "-b", HashUtils.bind(directories.stateDir.getAbsolutePath(), ":/opencode-state"),
                        "-b", HashUtils.bind(directories.workspaceDir.getAbsolutePath(), ":/workspace"),
                        "-b", HashUtils.bind(directories.logsDir.getAbsolutePath(), ":/logs"),
                        "-b", HashUtils.bind(directories.resolvConfFile.getAbsolutePath(), ":/etc/resolv.conf"),
                        "-b", HashUtils.bind(installed.opencode.getAbsolutePath(), ":/opt/opencode/opencode"),
                        "-b", HashUtils.bind(directories.secretFile.getAbsolutePath(), ":/run/opencode-secret"),
                        "-b", HashUtils.bind(directories.pidFile.getAbsolutePath(), ":/run/opencode-server.pid"),
                        "/usr/bin/env",
                        "-i",
                        "HOME=/root",
                        "USER=root",
                        "LOGNAME=root",
                        "XDG_DATA_HOME=/opencode-data",
                        "XDG_CONFIG_HOME=/opencode-config",
                        "XDG_CACHE_HOME=/opencode-cache",
                        "XDG_STATE_HOME=/opencode-state",
                        "TMPDIR=/tmp",
                        "SHELL=/bin/sh",
                        "PATH=/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin",
                        "SSL_CERT_FILE=/etc/ssl/certs/ca-certificates.crt",
                        "GIT_AUTHOR_NAME=OpenCode",
                        "GIT_AUTHOR_EMAIL=opencode@localhost",
                        "GIT_COMMITTER_NAME=OpenCode",
                        "GIT_COMMITTER_EMAIL=opencode@localhost",
                        "TERM=xterm",
                        "NO_COLOR=1",
                        "OPENCODE_DISABLE_AUTOUPDATE=1",
                        "OPENCODE_DISABLE_TELEMETRY=1"
                });
                // The sh -c command is appended last so it becomes the program that env starts
                // inside the guest.
                CollectionsKt.addAll(prootCommand, command);
                // Standard error is merged into standard output, so one stream carries all of the
                // process's output.
                ProcessBuilder builder = new ProcessBuilder(prootCommand).redirectErrorStream(true);
                Map<String, String> environment = builder.environment();
                // These variables are set for the proot process on the host; env -i keeps them
                // from reaching the guest shell.
                Pair[] entries = new Pair[3];
                entries[0] = new Pair("PROOT_LOADER", prootLoader.getAbsolutePath());
                entries[1] = new Pair("PROOT_TMP_DIR", directories.prootTmpDir.getAbsolutePath());
                // prootLibsDir, which holds the libtalloc.so.2 link made above, is searched before
                // libDir.
                entries[2] = new Pair("LD_LIBRARY_PATH",
                        directories.prootLibsDir.getAbsolutePath() + ":" + libDir.getAbsolutePath());
                environment.putAll(MapUtils.mapOf(entries));
                Process nativeProcess = builder.start();
                ServerLogFile logger = this.logger;
                File serverPidFile = ((AppDirectories) this.env.directories).pidFile;
                // The pid file is read again from env.directories; it is the same file that the
                // guest shell writes through its bind mount.
                ServerDispatcher dispatcher = new ServerDispatcher(nativeProcess, password, logger, serverPidFile);
                return new ServerHandle(port, password, dispatcher);
            }
            Check.fail(ArcPaths.concat("Missing ", prootLoader.getAbsolutePath()));
            return null;
        }
        Check.fail(ArcPaths.concat("Missing ", prootBinary.getAbsolutePath()));
        return null;
    }
}
