/*
 * A value key that pairs a nullable label with a list of fields, with equality, hashing and string
 * form covering both.
 */
package unnamed;

import java.util.List;

public final class LabeledKey implements KeySpec {
    public final String label;
    public final List fields;

    public LabeledKey(String label, List fields) {
        this.label = label;
        this.fields = fields;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LabeledKey) {
                LabeledKey other = (LabeledKey) o;
                // Two null labels count as equal through areEqual, but fields must be non-null or
                // the call throws.
                if (ObjectsUtil.areEqual(label, other.label) && fields.equals(other.fields)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String label = this.label;
        // A null label adds 0, so with label null the hash is just fields.hashCode().
        int i = (label == null ? 0 : label.hashCode()) * 31;
        return fields.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "Key(label=" + label + ", fields=" + fields + ")";
    }
}
