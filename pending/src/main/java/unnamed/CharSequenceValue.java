/*
 * Wraps one String so instances compare, hash and print by that text; the masked constructor
 * requires bit 0 of its mask, and the plain one rejects null.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.CharSequenceValue$Companion;

@t33
public final class CharSequenceValue implements u33 {
    public static final CharSequenceValue$Companion Companion = new CharSequenceValue$Companion();
    public final String value;

    public CharSequenceValue(int i, String value) {
        // Bit 0 marks value as supplied; with i = 2 the test fails and construction ends at the
        // throw below.
        if (1 != (i & 1)) {
            zs0.W(i, 1, zw.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharSequenceValue)) {
            return false;
        }
        CharSequenceValue that = (CharSequenceValue) other;
        if (!Objects2.equal(this.value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "CharSequenceValue(value=" + this.value + ")";
    }

    public CharSequenceValue(String value) {
        // getClass throws NullPointerException on null, so this path never stores a null value.
        value.getClass();
        this.value = value;
    }
}
