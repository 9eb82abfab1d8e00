package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.viewmodel.GetViewModelKt;

/** Koin's view model lookup of koinViewModel(); hands on to resolveViewModel. */
public final class ut0 {
    /** The cached Storage icon (the settings' storage row). */
    public static d81 c;

    /** The OpenInNew icon (the Drive folder rows). */
    public static d81 y() {
        return new d81(androidx.compose.material.icons.outlined.OpenInNewKt.getOpenInNew(androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }

    public static ViewModel I(KClass type, ViewModelStore store, CreationExtras extras, DiScope scope, Qualifier qualifier) {
        return GetViewModelKt.resolveViewModel(type, store, null, extras, qualifier, scope.scope, null);
    }

    /** The same with the definition's parameters (koinViewModel { parametersOf(...) }). */
    public static ViewModel I(KClass type, ViewModelStore store, CreationExtras extras, DiScope scope, Qualifier qualifier, Function0 parameters) {
        return GetViewModelKt.resolveViewModel(type, store, null, extras, qualifier, scope.scope, parameters);
    }
}
