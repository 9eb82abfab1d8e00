package unnamed;

/**
 * The kind selects the role. 0 adds a highlight draw to a modifier, 1 measures and lays out a
 * child, and any other value draws a label.
 */
public final class MixedContentLambda implements Lambda3 {
    public final byte kind;
    public final Object target;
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
            case 0:
                {
                    Lambda0 callback = (Lambda0) target;
                    UiModifier modifier = (UiModifier) o;
                    UiComposer composer = (UiComposer) o1;
                    ((Integer) o2).getClass();
                    // This replace group is opened and closed within this call.
                    composer.startReplaceGroup(-196777734);
                    long color = ((HighlightColors) composer.consume(HighlightColorLocals.local)).color;
                    // Using | rather than || evaluates all three changed checks on every pass. The
                    // drawer is rebuilt when the color, callback or flag changes.
                    boolean changed = composer.changedLong(color) | composer.changedInstance(callback) | composer.changedBoolean(flag);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerMarkers.empty) {
                        remembered = new HighlightDrawer(color, callback, flag);
                        composer.updateRememberedValue(remembered);
                    }
                    UiModifier result = ModifierExtensions.drawWith(modifier, (Lambda1) remembered);
                    composer.endGroup(false);
                    return result;
                }
            case 1:
                {
                    LayoutState state = (LayoutState) target;
                    MeasureScopeHandle scope = (MeasureScopeHandle) o;
                    // The child is measured with the incoming constraints, and the layout takes
                    // the child's own width and height.
                    PlacedItem placeable = ((MeasurableItem) o1).measure(((ConstraintsValue) o2).packed);
                    int width = placeable.width;
                    int height = placeable.height;
                    PlaceLambda placement = new PlaceLambda(state, flag, placeable, (byte) 2);
                    return scope.layout(width, height, EmptyCollections.emptyMap, placement);
                }
            default:
                {
                    LabelItem item = (LabelItem) target;
                    HorizontalScope rowScope = (HorizontalScope) o;
                    UiComposer composer = (UiComposer) o1;
                    int intValue = (Integer) o2;
                    rowScope.getClass();
                    if (composer.shouldRender(intValue & 1, (intValue & 0x11) != 16)) {
                        String label = item.label;
                        TextStyleSpec style = ((AppTypography) composer.consume(TypographyLocals.localTypography)).labelLarge;
                        // When flag is true the label uses strong weight and the accent color.
                        // Otherwise it uses regular weight and the primary color.
                        FontWeightValue weight = flag ? FontWeightValue.strong : FontWeightValue.regular;
                        long color;
                        if (flag) {
                            // Each branch opens a replace group under its own key, so changing
                            // flag replaces the group.
                            composer.startReplaceGroup(1255835576);
                            color = ((ColorPalette) composer.consume(ColorLocals.localColorScheme)).accent;
                        } else {
                            composer.startReplaceGroup(1255836886);
                            color = ((ColorPalette) composer.consume(ColorLocals.localColorScheme)).primary;
                        }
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
