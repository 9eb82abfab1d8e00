/*
 * Wraps one List so instances compare, hash and print by the list; the masked constructor requires
 * bit 0 of its mask, and the plain one stores its argument as given.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.SavedStateListValue$Companion;

import java.util.List;

@t33
public final class SavedStateListValue implements u33 {
    public static final SavedStateListValue$Companion Companion = new SavedStateListValue$Companion();
    /**
     * b holds one lazily created value built from an s22 with code 29.
     */
    public static final hk1[] b = {MapUtils.lazy(gm1.PUBLICATION, new s22((byte) 29))};
    public final List value;

    public SavedStateListValue(int i, List value) {
        // Same bit 0 rule as the String wrapper: i = 0 or i = 2 fails and ends at the throw below.
        if (1 != (i & 1)) {
            zs0.W(i, 1, zw2.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SavedStateListValue)) {
            return false;
        }
        SavedStateListValue that = (SavedStateListValue) other;
        if (!Objects2.equal(this.value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null list from the plain constructor makes this throw NullPointerException.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "SavedStateListValue(value=" + this.value + ")";
    }

    public SavedStateListValue(List list) {
        this.value = list;
    }
}
