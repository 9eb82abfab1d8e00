/*
 * A no-argument callback that opens one of two fixed web pages through the MainActivity, chosen by
 * kind, and returns Unit.
 */
package unnamed;

import dev.opencode.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final byte kind;
    public final MainActivity activity;

    public OpenLinkAction(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        // Kind 0 opens the authentication page, and every other kind value opens the issue tracker
        // page.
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
