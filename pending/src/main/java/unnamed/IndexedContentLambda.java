package unnamed;

import dev.opencode.android.R;

/**
 * The kind selects the content. 0 is the install panel, 1 is a lazy-list item at global index
 * value, 2 recomposes a section and any other value recomposes a header.
 */
public final class IndexedContentLambda implements Lambda2 {
    public final byte kind;
    public final Object target;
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
                    UiComposer composer = (UiComposer) o;
                    int intValue = (Integer) o1;
                    // When nothing is to be rendered, the group is skipped and no nodes are
                    // emitted.
                    if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                        UiModifier padded = CommonUtils.padding(EmptyModifier.instance, 16.0F);
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(
                                new SpacedArrangement(12.0F, true, new AlignmentFunction((byte) 4)), UiConstants.start, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap locals = composer.currentLocals();
                        UiModifier columnModifier = ModifierMaterializer.materialize(composer, padded);
                        UiNodeCompanion.instance.getClass();
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(UiConstants.setMeasurePolicy, composer, columnPolicy);
                        NodeUpdater.set(UiConstants.setLocals, composer, locals);
                        Integer keyHash = hashCode;
                        NodeUpdater.set(UiConstants.setKeyHash, composer, keyHash);
                        NodeUpdater.applyKeyHash(composer);
                        NodeUpdater.set(UiConstants.setModifier, composer, columnModifier);
                        String heading = StringResources.format(R.string.install_version, new Object[]{info.version, info.coreVersion}, composer);
                        TextStyleSpec style = ((AppTypography) composer.consume(TypographyLocals.localTypography)).labelLarge;
                        TextComponent.text(heading, null, ((ColorPalette) composer.consume(ColorLocals.localColorScheme)).mutedText,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                        // Each bullet gets its own fixed number from 1 to 3, and all three receive
                        // the same value.
                        Widgets.bulletItem(1, StringResources.get(R.string.install_bullet_download, composer), value, composer, 6);
                        Widgets.bulletItem(2, StringResources.get(R.string.install_bullet_rootfs, composer), value, composer, 6);
                        Widgets.bulletItem(3, StringResources.get(R.string.install_bullet_verify, composer), value, composer, 6);
                        // This closes the column node started above.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    LazyItemProvider provider = (LazyItemProvider) target;
                    UiComposer composer = (UiComposer) o;
                    int intValue = (Integer) o1;
                    if (composer.shouldRender(1 & intValue, (intValue & 3) != 2)) {
                        // value is a global index and the interval it falls in supplies the start.
                        // For example, an interval starting at 10 turns value 13 into local index
                        // 3.
                        IntervalEntry entry = provider.content.intervals.get(value);
                        int localIndex = value - entry.startIndex;
                        ((ComposableItemLambda) entry.value.itemContent).invoke(provider.scope, localIndex, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    SectionState state = (SectionState) target;
                    UiComposer composer = (UiComposer) o;
                    ((Integer) o1).getClass();
                    // Bit 0 of value is set before the flags are passed on to the section.
                    ScreenComposables.section(state, composer, ChangedFlags.update(value | 1));
                    return unit;
                }
            default:
                {
                    HeaderState state = (HeaderState) target;
                    UiComposer composer = (UiComposer) o;
                    ((Integer) o1).intValue();
                    ScreenComposables.header(state, composer, ChangedFlags.update(value | 1));
                    return unit;
                }
        }
    }
}
