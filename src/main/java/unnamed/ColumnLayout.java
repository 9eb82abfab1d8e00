/*
 * For callers holding the UiComposer wrapper: it unwraps the inner Compose composer and passes the
 * arrangement, alignment and changed flags on to ColumnLayouts.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column's measure policy under the install panel's name (ColumnLayouts). */
public final class ColumnLayout {
    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, UiComposer composer, int changed) {
        return ColumnLayouts.columnMeasurePolicy(arrangement, alignment, composer.composer, changed);
    }
}
