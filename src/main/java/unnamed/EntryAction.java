package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The back action of a ScreenContentLambda destination (every kind): the navigator leaves the entry's screen. */
public final class EntryAction implements Function0 {
    public final byte kind;
    public final NavBackStackEntry entry;
    public final NavHostController navigator;

    public EntryAction(NavBackStackEntry entry, NavHostController navigator, byte kind) {
        this.kind = kind;
        this.entry = entry;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
