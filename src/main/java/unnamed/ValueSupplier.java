/*
 * Produces a value from a stored string when invoked; the kind byte chooses between mutable state
 * holders and parameter holders.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ValueSupplier implements Function0 {
    public final byte kind;
    public final String value;

    public ValueSupplier(final String value, final byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        final String t = this.value;
        // kind picks what the string becomes.
        switch (kind) {
            case 0:
                // Kind 0 ignores the text itself and holds only whether it was null, so a null
                // value gives true.
                return TextBoundaryFinder.mutableStateOf(t == null);
            case 1:
                return ParametersHolderKt.parametersOf(t);
            case 2:
                // Kind 2 adds a second parameter, false, after the string.
                return ParametersHolderKt.parametersOf(t, Boolean.FALSE);
            default:
                return TextBoundaryFinder.mutableStateOf(t);
        }
    }
}
