package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** Column's measure policy (columnMeasurePolicy) under the merged name the inlined columns call. */
public final class b30 {
    public static d30 a(Object arrangement, tp alignment, l11 composer, int changed) {
        return new d30(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) MergedValue.unwrap(arrangement), (Alignment.Horizontal) alignment.value, composer.composer, changed));
    }
}
