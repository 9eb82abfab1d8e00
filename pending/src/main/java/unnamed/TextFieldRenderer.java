/*
 * Captures the arguments of a text-field call and replays them to so.b, passing the composer
 * received as the first argument of g. The second argument of g is ignored, and the change value
 * always comes from IntFactory.of(1).
 */
package unnamed;

public final class TextFieldRenderer implements t01 {
    public final String value;
    public final p01 onValueChange;
    public final yy1 textStyle;
    public final boolean singleLine;
    public final boolean enabled;
    public final pn3 visualTransformation;
    public final xh1 keyboardOptions;
    public final vh1 keyboardActions;
    public final boolean readOnly;
    public final int maxLines;
    public final byte minLines;
    public final bx3 interactionSource;
    public final p01 cursorBrush;
    public final DecorationBox decorationBox;
    public final SolidColorBrush contentPadding;
    public final SettingsOptions colors;

    public TextFieldRenderer(String value, p01 onValueChange, yy1 textStyle, boolean singleLine, boolean enabled, pn3 visualTransformation, xh1 keyboardOptions, vh1 keyboardActions, boolean readOnly, int maxLines, int minLines, bx3 interactionSource, p01 cursorBrush, DecorationBox decorationBox, SolidColorBrush contentPadding, SettingsOptions colors, int defaultMask) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        // Narrowing to byte keeps only the low eight bits, so a minLines of 300 is stored as 44
        // and is passed to so.b in that form.
        this.minLines = (byte) minLines;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.contentPadding = contentPadding;
        this.colors = colors;
    }

    /**
     * Each call re-invokes so.b with the same captured values, so the output depends only on the
     * construction arguments and the composer supplied.
     */
    @Override
    public final Object g(Object p1, Object p2) {
        l11 composer = (l11) p1;
        int changed = IntFactory.of(1);
        so.b(this.value, this.onValueChange, this.textStyle, this.singleLine, this.enabled, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.readOnly, this.maxLines, this.minLines, this.interactionSource, this.cursorBrush, this.decorationBox, this.contentPadding, this.colors, composer, changed);
        return jt3.a;
    }
}
