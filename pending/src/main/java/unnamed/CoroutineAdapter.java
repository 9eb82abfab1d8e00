/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * composer and a changed value. The constructor used fixes kind, and kind chooses the call. The
 * three Object slots hold different types for each kind, and invoke casts them back before the
 * call. Kind 0 goes to ComposeSupport.access. Any other kind goes to TextUtils2.render.
 */
package unnamed;

public final class CoroutineAdapter extends LambdaBase implements BinaryFunction {
    /**
     * Only two values are set here: 0 by the ActionItem constructor and 1 by the LayoutOptions
     * one. invoke reads it to decide how to cast firstArg, secondArg and thirdArg.
     */
    public final byte kind;
    public final ContentState state;
    public final UnaryFunction callback;
    public final ModifierValue modifier;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final SettingsOptions settings;
    public final int changed;

    public CoroutineAdapter(ContentState state, UnaryFunction callback, ModifierValue modifier, LayoutOptions options, LayoutStyle style, BinaryFunction content, SettingsOptions settings, int changed) {
        super(2);
        this.kind = (byte) 1;
        this.state = state;
        this.callback = callback;
        this.modifier = modifier;
        // In this kind, firstArg holds the options, secondArg the style and thirdArg the content
        // function. invoke's default branch casts them in that order.
        this.firstArg = options;
        this.secondArg = style;
        this.thirdArg = content;
        this.settings = settings;
        this.changed = changed;
    }

    public CoroutineAdapter(ContentState state, ModifierValue modifier, UnaryFunction callback, ActionItem action, UnaryFunction first, UnaryFunction second, SettingsOptions settings, int changed) {
        super(2);
        this.kind = (byte) 0;
        this.state = state;
        this.modifier = modifier;
        this.callback = callback;
        // In this kind, thirdArg holds the action and the first two slots hold the two callbacks.
        // This differs from the other constructor's layout, so any change must keep both casts in
        // invoke in step.
        this.thirdArg = action;
        this.firstArg = first;
        this.secondArg = second;
        this.settings = settings;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        UnitResult result = UnitResult.INSTANCE;
        int changed = this.changed;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0:
                ComposerHandle composer = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                ActionItem action = (ActionItem) third;
                UnaryFunction firstCallback = (UnaryFunction) first;
                UnaryFunction secondCallback = (UnaryFunction) second;
                // Bit 0 of the stored mask is set before conversion. For example, a stored 6
                // becomes 7, while an odd value such as 5 stays 5.
                int flags = IntFactory.changedFlags(changed | 1);
                ComposeSupport.access(this.state, this.modifier, this.callback, action, firstCallback, secondCallback, this.settings, composer, flags);
                break;
            // Any kind other than 0 takes this branch. The constructors only ever set 1 here.
            default:
                ComposerHandle composerHandle = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                LayoutOptions options = (LayoutOptions) first;
                LayoutStyle style = (LayoutStyle) second;
                BinaryFunction content = (BinaryFunction) third;
                int changedFlags = IntFactory.changedFlags(changed | 1);
                TextUtils2.render(this.state, this.callback, this.modifier, options, style, content, this.settings, composerHandle, changedFlags);
        }

        // Both branches return the same shared UnitResult instance.
        return result;
    }
}
