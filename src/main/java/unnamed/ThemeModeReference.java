/*
 * Wraps a ThemeStateHolder as a one-argument function; each call sets the holder's theme mode to
 * the argument.
 */
package unnamed;

import dev.opencode.android.ui.theme.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The bound reference ThemeStateHolder::setMode the settings screen's theme choice calls. */
public final class ThemeModeReference extends FunctionReferenceBase implements Function1 {
    public final byte kind;

    public ThemeModeReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * The receiver and the argument are cast, so a receiver that is not a ThemeStateHolder, or an
     * argument that is not a ThemeMode, throws ClassCastException. The result is always Unit.
     */
    @Override
    public final Object invoke(Object mode) {
        ((ThemeStateHolder) this.receiver).setMode((ThemeMode) mode);
        return Unit.INSTANCE;
    }
}
