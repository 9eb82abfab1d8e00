/*
 * Describes a primitive serial type by its name and kind for kotlinx.serialization. It reports
 * zero elements, and every element query calls throwUnsupported, which throws
 * IllegalStateException naming the descriptor. Equality and hashing use the name and the kind.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class PrimitiveSerialDescriptor implements SerialDescriptor {
    public final PrimitiveKind kind;
    public final String serialName;

    public PrimitiveSerialDescriptor(String str, PrimitiveKind primitiveKind) {
        // A null kind is rejected with NullPointerException; the name is not checked.
        primitiveKind.getClass();
        this.serialName = str;
        this.kind = primitiveKind;
    }

    /**
     * Always throws; the message names this descriptor's serial name.
     */
    public final void throwUnsupported() {
        throw new IllegalStateException(HashUtils.concat(new StringBuilder("Primitive descriptor "), this.serialName, " does not have elements"));
    }

    @Override
    public final int getElementIndex(String str) {
        // The null check on the argument runs first, so a null name gives NullPointerException
        // instead of IllegalStateException.
        str.getClass();
        throwUnsupported();
        // Never reached, because throwUnsupported always throws; this statement only ends the
        // method without a return value.
        throw null;
    }

    @Override
    public final String getElementName(int i) {
        throwUnsupported();
        throw null;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final int getElementsCount() {
        // Zero is consistent with the element queries, which all throw.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PrimitiveSerialDescriptor) && this.serialName.equals(((PrimitiveSerialDescriptor) obj).serialName) && Objects2.equal(this.kind, ((PrimitiveSerialDescriptor) obj).kind);
    }

    @Override
    public final List getElementAnnotations(int i) {
        throwUnsupported();
        throw null;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throwUnsupported();
        throw null;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields that equals compares; for example, a kind hash of 2 and a name
        // hash of 5 give 2*31+5 = 67.
        return (this.kind.hashCode() * 31) + this.serialName.hashCode();
    }

    @Override
    public final boolean isElementOptional(int i) {
        throwUnsupported();
        throw null;
    }

    @Override
    public final String toString() {
        return "PrimitiveDescriptor(" + this.serialName + ")";
    }
}
