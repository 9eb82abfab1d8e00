/*
 * String identifier built once by encoding a ByteSource through IdEncoder; getValue, toString and
 * hashCode all use that encoded string.
 */
package unnamed;

public final class OpaqueStringId implements ValueSource {
    public final String value;

    public OpaqueStringId(ByteSource buffer) {
        this.value = IdEncoder.encode(buffer);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires an exact class match and then compares only the encoded strings, so a null
        // argument returns false.
        return obj != null && OpaqueStringId.class == obj.getClass() && this.value.equals(((OpaqueStringId) obj).value);
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
