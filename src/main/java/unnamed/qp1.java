package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** LocalViewModelStoreOwner.current under its merged name. */
public final class qp1 {
    public static ViewModelStoreOwner a(l11 composer) {
        return ViewModelStores.current(composer.composer);
    }
}
