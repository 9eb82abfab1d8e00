package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.koin.ModuleExtKt;

/** The Android context of a Koin scope; each hands on to koin-android's androidContext(). */
public final class AndroidContexts {
    /** A value remembered across recreation (rememberSaveable) with no inputs but the given ones. */
    public static Object viewModel(Object[] inputs, Function0 init, Composer composer, int changed) {
        return ComposeBridge.rememberSaveableValue(inputs, init, composer, 0);
    }

    public static Context context(DiScope scope) {
        return ModuleExtKt.androidContext(scope.scope);
    }
    public static Context f(RemoteInstallClient scope) {
        return ModuleExtKt.androidContext(scope.scope);
    }
}
