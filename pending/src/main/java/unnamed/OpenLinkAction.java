package unnamed;

import dev.opencode.android.MainActivity;

public final class OpenLinkAction implements e01 {
    public final byte kind;
    public final MainActivity activity;

    public OpenLinkAction(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        byte kind = this.kind;
        jt3 unit = jt3.a;
        MainActivity activity = this.activity;
        // Kind 0 opens the auth page and every other kind opens the issue tracker. Both return the
        // shared unit value.
        switch (kind) {
            case 0:
                activity.openUrl("https://opencode.ai/auth");
                return unit;
            default:
                activity.openUrl("https://github.com/example-dev/opencode-android/issues");
                return unit;
        }
    }
}
