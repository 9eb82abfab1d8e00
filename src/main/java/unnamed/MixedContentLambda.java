/*
 * Works as the content lambda of a row that draws the target item's label in the label-large
 * style. The switch has only a default branch, so every kind takes it. A true flag picks strong
 * weight with the tertiary color, and a false flag picks regular weight with the primary color.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function3;


/**
 * The kind selects the role. 0 added a highlight draw to a modifier and 1 measured and laid out a
 * child (merged library code, not built); any other value draws a label.
 */
public final class MixedContentLambda implements Function3 {
    public final byte kind;
    public final Object target;
    /**
     * Chooses both the font weight and the color role of the label.
     */
    public final boolean flag;

    public MixedContentLambda(Object o, boolean z, byte b) {
        kind = b;
        target = o;
        flag = z;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            default:
                {
                    LabelItem item = (LabelItem) target;
                    RowScope rowScope = (RowScope) o;
                    UiComposer composer = new UiComposer((Composer) o1);
                    int intValue = (Integer) o2;
                    // Only checks that the row scope is not null, since the scope itself is not
                    // used.
                    rowScope.getClass();
                    // Bit 0 forces execution, and the second argument is false only when the
                    // masked bits equal exactly 0x10: for example, 0x10 gives false, while 0x11
                    // gives true.
                    if (composer.shouldRender(intValue & 1, (intValue & 0x11) != 16)) {
                        String label = item.label;
                        TextStyle style = ((Typography) composer.consume(TypographyLocals.localTypography)).getLabelLarge();
                        FontWeight weight = flag ? FontWeightValue.strong : FontWeightValue.regular;
                        long color;
                        if (flag) {
                            // Each branch opens a group with its own key, so when flag flips the
                            // composer swaps groups instead of reusing the other branch's slots.
                            composer.startReplaceGroup(1255835576);
                            color = ColorRoles.tertiary((ColorScheme) composer.consume(ColorLocals.localColorScheme));
                        } else {
                            composer.startReplaceGroup(1255836886);
                            color = ColorRoles.primary((ColorScheme) composer.consume(ColorLocals.localColorScheme));
                        }
                        // Closes whichever of the two replace groups was opened.
                        composer.endGroup(false);
                        TextComponent.text(label, null, color, 0L, weight, null, 0L, null, 0L, 0, false, 1, 0, style, composer, 0,
                                24576, 114618);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return UnitResult.INSTANCE;
                }
        }
    }
}
