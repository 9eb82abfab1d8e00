package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Statics R8 merged into one holder; here only the lock every reader and writer of opencode.json holds. */
public final class CloneIcons {
    /** The creation extras Koin's koinViewModel() passes: the owner's defaults, if it has any. */
    public static CreationExtras creationExtras(ViewModelStoreOwner owner) {
        return owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }

    /** A remembered composable lambda; hands on to rememberComposableLambda. */
    public static Function2 composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** The same, with the chat's composer wrapper (ListItemContent). */
    public static Function2 composableLambda(int key, Object block, UiComposer composer) {
        return composableLambda(key, block, composer.composer);
    }

    /** material3's AlertDialog (shape, colours, elevation and properties at their defaults). */
    public static void alertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 title, Function2 text, Object shape, long containerColor, long iconColor, long titleColor, long textColor, Object properties, Composer composer, int changed, int changed1, int defaults) {
        ComposeBridge.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, composer, 0);
    }

    public static final Object LOCK = new Object();
}
