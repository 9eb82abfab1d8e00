package unnamed;

import androidx.activity.result.ActivityResultCallback;

import dev.opencode.android.MainActivity;

/** MainActivity's result callbacks; kind 1: the notification permission answer, after which the server starts either way. */
public final class ActivityResultCallbackAdapter implements ActivityResultCallback {
    public final MainActivity activity;
    public final byte kind;

    public ActivityResultCallbackAdapter(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        this.activity.startServerService();
    }
}
