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

    /** The MCP servers screen (ScreenContentLambda case 6); hands on to McpServersScreenKt. */
    public static void McpServersScreen(McpServersState state, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onLoad,
            kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function0 onClearMessage, kotlin.jvm.functions.Function3 onAdd,
            kotlin.jvm.functions.Function1 onRemove, Composer composer, int changed) {
        McpServersScreenKt.McpServersScreen(state, onBack, onLoad, onToggle, onClearMessage, onAdd, onRemove, composer, changed);
    }
}
