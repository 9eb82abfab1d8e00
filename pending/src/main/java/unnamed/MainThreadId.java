package unnamed;

import android.os.Looper;

public abstract class MainThreadId {
    // -1 when the main looper's thread cannot be read
    public static final long MAIN_THREAD_ID;

    static {
        long j;
        try {
            j = Looper.getMainLooper().getThread().getId();
        } catch (Exception unused) {
            j = -1;
        }
        MAIN_THREAD_ID = j;
    }
}
