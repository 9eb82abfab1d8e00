package unnamed;

import android.content.Context;

import org.koin.android.ext.koin.ModuleExtKt;

/** The Android context of a Koin scope; each hands on to koin-android's androidContext(). */
public final class AndroidContexts {
    public static Context context(DiScope scope) {
        return ModuleExtKt.androidContext(scope.scope);
    }
    public static Context f(RemoteInstallClient scope) {
        return ModuleExtKt.androidContext(scope.scope);
    }
}
