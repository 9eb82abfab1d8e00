package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;

/** An Int state's value, and the icons library's Outlined.Add (V), under their merged names. */
public final class t04 {
    public static Integer F(State state) {
        return (Integer) state.getValue();
    }

    public static ImageVector V() {
        return AddKt.getAdd(Icons.Outlined.INSTANCE);
    }
}
