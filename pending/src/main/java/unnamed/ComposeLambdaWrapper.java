/*
 * Packs two references and a flag into one Function2 that, when invoked with a ComposerImpl and an
 * Integer, renders one of nine branches chosen by kind. Each typed constructor fixes kind at 0, 1,
 * 2, 4 or 5 and spreads its arguments over first, second and flag; kinds 3, 6, 7 and any value
 * outside 0 to 7 come only from the generic byte-kind constructor. invoke casts first and second
 * back to the types its case expects, so a mismatched kind throws ClassCastException, and it
 * returns Unit.
 */
package unnamed;

public final class ComposeLambdaWrapper implements Function2 {

    public final byte kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * Kind 0: first is the lambda invoked before the button and second the button's Function0;
     * flag is inverted before it reaches the button call.
     */
    public ComposeLambdaWrapper(Function2 function2, Function0 function0, boolean flag) {
        this.kind = 0;
        this.first = function2;
        this.second = function0;
        this.flag = flag;
    }

    /**
     * Generic form: kind is taken as given, so this is the only way to build kinds 3, 6, 7 or the
     * default branch; changed is not stored.
     */
    public ComposeLambdaWrapper(Object first, boolean flag, Object second, int changed, byte kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Kind 1 puts the modifier into first and the lambda into second, the reverse of their
     * parameter order.
     */
    public ComposeLambdaWrapper(int changed, Function0 function0, ModifierValue modifierValue, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.second = function0;
        this.first = modifierValue;
    }

    /**
     * Kind 2: the two MutableStates feed, in this order, the two text fields drawn by case 2.
     */
    public ComposeLambdaWrapper(MutableState firstState, boolean flag, MutableState secondState) {
        this.kind = 2;
        this.first = firstState;
        this.flag = flag;
        this.second = secondState;
    }

    /**
     * Kind 4 stores the Toggleable in second and the Function2 in first; invoke reads them back in
     * that layout.
     */
    public ComposeLambdaWrapper(Toggleable toggleable, boolean flag, Function2 function2, int changed) {
        this.kind = 4;
        this.second = toggleable;
        this.flag = flag;
        this.first = function2;
    }

    /**
     * Kind 5 turns the int flag into a boolean, any nonzero value being true; invoke hands it back
     * as 1 or 0, so flag 7 reaches the container as 1.
     */
    public ComposeLambdaWrapper(ModifierValue modifierValue, SettingsOptions settingsOptions, int changed, int flag) {
        this.kind = 5;
        this.first = modifierValue;
        this.second = settingsOptions;
        this.flag = flag != 0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Fields are copied to locals once; flag becomes 1 or 0 so the cases can pass flag != 0 or
        // flag ^ 1.
        byte kind = this.kind;
        int flag = this.flag ? 1 : 0;
        Object second = this.second;
        Object first = this.first;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The drawing branch runs only when O accepts the low bit of changed together with
                // whether its two low bits differ from 2; otherwise R is called and the case does
                // nothing else.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    ((Function2) first).invoke(composer, 0);
                    // flag ^ 1 inverts the flag: flag true passes false, flag false passes true.
                    ButtonViews.button((Function0) second, null, (flag ^ 1) != 0, null, null, MutableStateFlowFactory.iconContent, composer, 1572864, 58);
                } else {
                    composer.R();
                }
                break;
            }
            case 1:
                ((Integer) changedArg).intValue();
                IconButtonViews.iconButton(IntFactory.updateFlags(1), (Function0) second, (ComposerImpl) composerArg, (ModifierValue) first, flag != 0);
                break;
            case 2: {
                MutableState firstState = (MutableState) first;
                MutableState secondState = (MutableState) second;
                ComposerImpl composer2 = (ComposerImpl) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                if (composer2.O(changed2 & 1, (changed2 & 3) != 2)) {
                    // The measure policy spaces children by 8 and aligns them by TOP_BIAS; it is
                    // built before the node so the NodeUpdater calls below can attach it.
                    BorderBrush measurePolicy = BorderBrushKt.create(new SpacedArrangement(8.0F, true, new Check((byte) 4)), ActivityBoundsCalculator.TOP_BIAS, composer2, 0);
                    int keyHash = Long.hashCode(composer2.T);
                    ComposerRecord localMap = composer2.l();
                    ModifierValue modifier = RuntimeSupport.materialize(composer2, ImmutableMarker.DEFAULT);
                    composer2.a0();
                    // S chooses whether the node goes through k with NODE_FACTORY or through k0;
                    // both paths continue into the same NodeUpdater calls.
                    if (composer2.S) {
                        composer2.k(ComposerEventKey.NODE_FACTORY);
                    } else {
                        composer2.k0();
                    }
                    // Policy, local map and key hash (from composer2.T) are set in this order,
                    // then NodeUpdater.update runs before the modifier is set.
                    NodeUpdater.set(ActivityBoundsCalculator.TEXT_STYLE_12, composer2, measurePolicy);
                    NodeUpdater.set(ActivityBoundsCalculator.TEXT_STYLE_11, composer2, localMap);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(ActivityBoundsCalculator.TEXT_STYLE_13, composer2, boxedKeyHash);
                    NodeUpdater.update(composer2);
                    NodeUpdater.set(ActivityBoundsCalculator.TEXT_STYLE_10, composer2, modifier);
                    String firstText = (String) firstState.getValue();
                    boolean firstChanged = composer2.f(firstState);
                    Object firstCallback = composer2.L();
                    ComposerKey empty = ComposerSentinels.EMPTY;
                    // The callback is rebuilt and stored through h0 only when f flags firstState
                    // or the slot read by L holds the EMPTY sentinel; otherwise the stored
                    // StateValueLambda is reused, keeping one instance across passes.
                    if (firstChanged || firstCallback == empty) {
                        firstCallback = new StateValueLambda(firstState, (byte) 13);
                        composer2.h0(firstCallback);
                    }
                    CoroutineScopeExt.textField(firstText, (Function1) firstCallback, null, false, false, null, ScopeUtils.styleMuted, null, null, null, null, false, null, null, null, false, 0, 2, null, null, composer2, 1572864, 805306368, 7864252);
                    String secondText = (String) secondState.getValue();
                    boolean flagValue = this.flag;
                    boolean notFlag = !flagValue;
                    boolean secondChanged = composer2.f(secondState);
                    Object secondCallback = composer2.L();
                    if (secondChanged || secondCallback == empty) {
                        secondCallback = new StateValueLambda(secondState, (byte) 14);
                        composer2.h0(secondCallback);
                    }
                    // The second field gets the flag and its negation, plus a lambda remembered
                    // under a fixed key and built from AppearanceSection2 with the flag.
                    CoroutineScopeExt.textField(secondText, (Function1) secondCallback, null, flagValue, notFlag, null, LambdaMemo.remember(-1081938682, new AppearanceSection2((byte) 2, flagValue), composer2), null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer2, 1572864, 12582912, 8257444);
                    composer2.p(true);
                } else {
                    composer2.R();
                }
                break;
            }
            case 3:
                ((Integer) changedArg).intValue();
                // Case 3 renders from the String in first, the flag and the Function0 in second.
                ActionRows.render((String) first, flag != 0, (Function0) second, (ComposerImpl) composerArg, IntFactory.updateFlags(1));
                break;
            case 4:
                ((Integer) changedArg).intValue();
                Toggleable toggleable = (Toggleable) second;
                // Case 4 calls render on the stored Toggleable with the flag and the Function2
                // held in first.
                toggleable.render(flag != 0, (Function2) first, (ComposerImpl) composerArg, IntFactory.updateFlags(3073));
                break;
            case 5:
                ((Integer) changedArg).intValue();
                // Case 5 passes flag as an int rather than a boolean, the 1-or-0 value derived
                // above.
                IntFactory.container((ModifierValue) first, (SettingsOptions) second, (ComposerImpl) composerArg, IntFactory.updateFlags(49), flag);
                break;
            case 6:
                ((Integer) changedArg).intValue();
                UsageCards.tokenUsageCard((SessionInfo) first, flag != 0, (ModifierValue) second, (ComposerImpl) composerArg, IntFactory.updateFlags(1));
                break;
            case 7:
                ((Integer) changedArg).intValue();
                ScopeUtils.styleBadge((String) first, flag != 0, (ModifierValue) second, (ComposerImpl) composerArg, IntFactory.updateFlags(1));
                break;
            default:
                ((Integer) changedArg).intValue();
                // Any kind outside 0 to 7 lands here, expecting a RowItem in first and
                // SettingsOptions in second.
                RowItemViews.rowItem((RowItem) first, flag != 0, (SettingsOptions) second, (ComposerImpl) composerArg, IntFactory.updateFlags(385));
                break;
        }
        return unit;
    }
}
