/*
 * Modifier element carrying a weight and an enabled flag. create builds a FloatFlagNode with both
 * values, and update copies them onto an existing node. equals and hashCode cover the same two
 * fields, so elements with equal values compare equal.
 */
package unnamed;

public final class FloatFlagElement extends ModifierNodeElement {
    public final boolean enabled;
    public final float weight;

    public FloatFlagElement(float f, boolean z) {
        this.weight = f;
        this.enabled = z;
    }

    @Override
    public final ModifierNode create() {
        FloatFlagNode floatFlagNode = new FloatFlagNode();
        floatFlagNode.weight = this.weight;
        floatFlagNode.enabled = this.enabled;
        return floatFlagNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatFlagElement) {
            FloatFlagElement other = (FloatFlagElement) obj;
            // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, unlike
            // ==.
            return Float.compare(this.weight, other.weight) == 0 && this.enabled == other.enabled;
        }
        return false;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        FloatFlagNode floatFlagNode = (FloatFlagNode) modifierNode;
        floatFlagNode.weight = this.weight;
        floatFlagNode.enabled = this.enabled;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, so equal elements hash equally.
        return Boolean.hashCode(this.enabled) + (Float.hashCode(this.weight) * 31);
    }
}
