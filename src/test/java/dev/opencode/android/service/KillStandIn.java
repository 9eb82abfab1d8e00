package dev.opencode.android.service;

import android.system.ErrnoException;
import android.system.OsConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * STAND-IN (tests only) for the phone's kill(2) behind android.system.Os.kill, which the host's Android library leaves
 * empty (Robolectric's own shadow of the class keeps the rest): SIGKILL kills the host process, any other signal asks it to end (SIGTERM); a missing process is ESRCH.
 * Registered for every test in robolectric.properties.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class KillStandIn extends ShadowLinux {
    @Implementation
    public void kill(int pid, int signal) throws ErrnoException {
        ProcessHandle process = ProcessHandle.of(pid).orElseThrow(() -> new ErrnoException("kill", OsConstants.ESRCH));
        if (signal == OsConstants.SIGKILL) {
            process.destroyForcibly();
        } else {
            process.destroy();
        }
    }
}
