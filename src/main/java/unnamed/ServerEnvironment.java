package unnamed;

import android.content.Context;

import dev.opencode.android.runtime.RuntimeLog;

import java.io.File;

/**
 * What the server launch needs from the device: the context (for DNS), the app directories, the
 * runtime log, and proot, its loader and libraries from the app's native library directory.
 */
public final class ServerEnvironment {
    public final Context context;
    public final AppDirectories directories;
    public final RuntimeLog startupLog;
    public final File libDir;
    public final File prootBinary;
    public final File prootLoader;

    public ServerEnvironment(Context context, AppDirectories directories, RuntimeLog startupLog) {
        this.context = context.getApplicationContext();
        this.directories = directories;
        this.startupLog = startupLog;
        this.libDir = new File(this.context.getApplicationInfo().nativeLibraryDir);
        this.prootBinary = new File(this.libDir, "libproot.so");
        this.prootLoader = new File(this.libDir, "libloader.so");
    }
}
