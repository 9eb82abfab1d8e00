/*
 * Holds text-input settings as an immutable value: equals compares all six fields, hashCode folds
 * them in a fixed order, and toString spells the int codes out through the describe helpers.
 */
package unnamed;

public final class ImeOptions {
    /**
     * Default: singleLine false, capitalization 0, autocorrect on, keyboard type and IME action 1,
     * empty hint locales.
     */
    public static final ImeOptions Default = new ImeOptions(false, 0, true, 1, 1, HintLocales.EMPTY);
    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;
    public final HintLocales hintLocales;

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, HintLocales hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImeOptions)) {
            return false;
        }
        ImeOptions imeOptions = (ImeOptions) obj;
        return this.singleLine == imeOptions.singleLine && this.capitalization == imeOptions.capitalization && this.autoCorrect == imeOptions.autoCorrect && this.keyboardType == imeOptions.keyboardType && this.imeAction == imeOptions.imeAction && Objects2.equal(this.hintLocales, imeOptions.hintLocales);
    }

    public final int hashCode() {
        // Every field used by equals feeds the hash, so equal options hash alike; hintLocales adds
        // the hash of its locales list, so it must not be null here.
        return this.hintLocales.locales.hashCode() + HashUtils.combine(this.imeAction, HashUtils.combine(this.keyboardType, ArcPaths.hashBoolean(HashUtils.combine(this.capitalization, Boolean.hashCode(this.singleLine) * 31, 31), 31, this.autoCorrect), 31), 961);
    }

    public final String toString() {
        String capitalizationName = CapitalizationNames.describe(this.capitalization);
        String keyboardTypeName = KeyboardTypeNames.describe(this.keyboardType);
        String imeActionName = ImeActionNames.describe(this.imeAction);
        // platformImeOptions is always printed as null; the class has no such field.
        return "ImeOptions(singleLine=" + this.singleLine + ", capitalization=" + capitalizationName + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + keyboardTypeName
                + ", imeAction=" + imeActionName + ", platformImeOptions=null, hintLocales=" + this.hintLocales + ")";
    }
}
