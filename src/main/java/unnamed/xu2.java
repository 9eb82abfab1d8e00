package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Row's measure policy (rowMeasurePolicy) under the merged name the inlined rows call, and a child's weight. */
public final class xu2 {
    public static yu2 a(hk arrangement, up alignment, l11 composer, int changed) {
        return new yu2(RowKt.rowMeasurePolicy((Arrangement.Horizontal) arrangement.value, (Alignment.Vertical) alignment.value, composer.composer, changed));
    }

    /** Modifier.weight(weight, fill) of a row's or column's child. */
    public static Modifier weight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
