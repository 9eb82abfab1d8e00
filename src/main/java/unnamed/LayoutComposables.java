package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** foundation's LazyColumn as the decompiled bodies call it (state, padding and arrangement at their defaults), and the restart flags. */
public final class LayoutComposables {
    public static void lazyColumn(int changed, int defaults, Object state, Object contentPadding, Object arrangement, Object alignment, Function1 content,
            Composer composer, Object flingBehavior, Modifier modifier, Object overscroll, boolean reverseLayout, boolean userScrollEnabled) {
        ContentComposables.lazyColumn(modifier, content, composer, 0);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
