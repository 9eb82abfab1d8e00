package unnamed;

import androidx.compose.runtime.Composer;

import org.koin.compose.KoinApplicationKt;

/** The composition's Koin scope; hands on to koin-compose's currentKoinScope(). */
public final class KoinScopes {
    public static DiScope current(Composer composer) {
        return new DiScope(KoinApplicationKt.currentKoinScope(composer, 0));
    }
}
