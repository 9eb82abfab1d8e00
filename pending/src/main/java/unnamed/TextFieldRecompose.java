/*
 * Captures every argument of a text field call, so the call can be replayed as a recompose
 * callback that takes a composer and an int. On each invoke it adjusts the two changed masks and
 * passes all captured values back to TextFields.field, in their original order.
 */
package unnamed;

/** Re-invokes the text field composable with its captured arguments. */
public final class TextFieldRecompose implements Lambda2 {
    public final String text;
    public final Lambda1 onTextChange;
    public final UiModifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyleSpec textStyle;
    public final Lambda2 label;
    public final Lambda2 placeholder;
    public final Lambda2 leadingIcon;
    public final Lambda2 trailingIcon;
    public final Lambda2 supportingText;
    public final boolean isError;
    public final VisualTransform visualTransformation;
    public final KeyboardOptionsSpec keyboardOptions;
    public final KeyboardActionsSpec keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    /**
     * Stored as a byte, so the constructor's int is narrowed: values outside -128 to 127 wrap
     * around, for example 200 becomes -56, and that wrapped value is what gets passed on.
     */
    public final byte minLines;
    public final ShapeSpec shape;
    public final FieldColors colors;
    /**
     * The first changed mask of the captured call; invoke sets its lowest bit before passing it
     * on.
     */
    public final int changed;
    public final int changed1;
    /**
     * Passed through unchanged on every invoke.
     */
    public final int defaults;

    public TextFieldRecompose(String text, Lambda1 onTextChange, UiModifier modifier, boolean enabled, boolean readOnly,
            TextStyleSpec textStyle, Lambda2 label, Lambda2 placeholder, Lambda2 leadingIcon, Lambda2 trailingIcon,
            Lambda2 supportingText, boolean isError, VisualTransform visualTransformation,
            KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine, int maxLines,
            int minLines, ShapeSpec shape, FieldColors colors, int changed, int changed1, int defaults) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = (byte) minLines;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        UiComposer composer = (UiComposer) o;
        ((Integer) o1).getClass();
        // Forces the lowest bit on in the first mask before ChangedFlags.update; the second mask
        // goes through the update without that bit.
        int updatedChanged = ChangedFlags.update(changed | 1);
        int updatedChanged1 = ChangedFlags.update(changed1);
        // The composer and the two updated masks are inserted just before defaults, and every
        // other argument keeps its captured position.
        TextFields.field(text, onTextChange, modifier, this.enabled, readOnly, textStyle, this.label, placeholder,
                leadingIcon, this.trailingIcon, supportingText, isError, visualTransformation, keyboardOptions,
                keyboardActions, singleLine, maxLines, minLines, shape, colors, composer, updatedChanged,
                updatedChanged1, defaults);
        return UnitResult.INSTANCE;
    }
}
