package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** A composable lambda of the composer and its change flags (Function2) under its merged name; g gets the composer as l11. */
public interface t01 extends b11, Function2 {
    Object g(Object composer, Object changed);

    @Override
    default Object invoke(Object composer, Object changed) {
        return g(composer instanceof Composer ? new l11((Composer) composer) : composer, changed);
    }
}
