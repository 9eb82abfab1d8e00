/*
 * Works as a composable lambda that takes a composer and a changed int. Kind 0 emits a column node
 * with 16 of padding and 12 of spacing between children. The column holds a heading with the
 * install and core versions, followed by three numbered bullet items that each receive the same
 * value. Every other kind returns null instead of unit, and emits nothing.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import dev.opencode.android.R;
import kotlin.jvm.functions.Function2;


/**
 * The kind selects the content. 0 is the install panel (its value is the install step). Kind 1, a
 * lazy-list item, was merged library code; kinds 2 and 3 recomposed a section and a header whose
 * composables stand nowhere; none of them is built.
 */
public final class IndexedContentLambda implements Function2 {
    /**
     * Only 0 produces content.
     */
    public final byte kind;
    public final Object target;
    /**
     * Passed unchanged to each of the three bullet items.
     */
    public final int value;

    public IndexedContentLambda(Object o, int i, byte b) {
        kind = b;
        target = o;
        value = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    InstallInfo info = (InstallInfo) target;
                    // Wraps the raw composer so the helper calls below can use it.
                    UiComposer composer = new UiComposer((Composer) o);
                    int intValue = (Integer) o1;
                    // Bit 0 forces execution, and the second argument is false only when the two
                    // low bits equal exactly 2: for example, 2 gives false, while 3 gives true.
                    if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                        Modifier padded = CommonUtils.padding(EmptyModifier.instance, 16.0F);
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(
                                new SpacedArrangement(12.0F, true, new AlignmentFunction((byte) 4)), UiConstants.start, composer, 0);
                        // Folds the long key hash into an int by XOR-ing its high and low halves;
                        // a value that fits in 32 non-negative bits, such as 5, stays 5.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap locals = composer.composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ModifierMaterializer.materialize(composer, padded);
                        UiNodeCompanion.instance.getClass();
                        composer.startNode();
                        // Creates a node on first composition and reuses the existing node
                        // afterwards.
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.constructor);
                        } else {
                            composer.reuseNode();
                        }
                        // Attaches the measure policy, the locals, the key hash and the modifier
                        // to the current node.
                        NodeUpdater.set(UiConstants.setMeasurePolicy, composer, columnPolicy);
                        NodeUpdater.set(UiConstants.setLocals, composer, locals);
                        Integer keyHash = hashCode;
                        NodeUpdater.set(UiConstants.setKeyHash, composer, keyHash);
                        NodeUpdater.applyKeyHash(composer);
                        NodeUpdater.set(UiConstants.setModifier, composer, columnModifier);
                        // Formats the install_version string with the version and the core
                        // version, in that order.
                        String heading = StringResources.format(R.string.install_version, new Object[]{info.version, info.coreVersion}, composer);
                        TextStyle style = ((Typography) composer.consume(TypographyLocals.localTypography)).getLabelLarge();
                        TextComponent.text(heading, null, ColorRoles.onSurfaceVariant((ColorScheme) composer.consume(ColorLocals.localColorScheme)),
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                        // The bullets are numbered 1 to 3 in the order download, rootfs and
                        // verify.
                        Widgets.bulletItem(1, StringResources.get(R.string.install_bullet_download, composer), value, composer, 6);
                        Widgets.bulletItem(2, StringResources.get(R.string.install_bullet_rootfs, composer), value, composer, 6);
                        Widgets.bulletItem(3, StringResources.get(R.string.install_bullet_verify, composer), value, composer, 6);
                        // Ends the node group opened by startNode, which closes the column.
                        composer.endGroup(true);
                    } else {
                        // When execution is not needed, the group from the previous pass is kept.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    return null;
                }
        }
    }
}
