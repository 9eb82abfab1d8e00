/*
 * Modifier element that creates OverlayNode instances. It copies its value and enabled flag into a
 * node both when creating the node and on every update, so an updated node always mirrors the
 * latest element.
 */
package unnamed;

final class FlagNodeElement extends ModifierNodeElement {
    public final ElementValue value;
    public final boolean enabled;

    public FlagNodeElement(ElementValue value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final ModifierNode create() {
        OverlayNode node = new OverlayNode();
        node.node = this.value;
        node.needsUpdate = this.enabled;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        FlagNodeElement other = o instanceof FlagNodeElement ? (FlagNodeElement) o : null;
        // Both fields take part in equality, as they do in hashCode, so elements with equal values
        // and the same flag compare equal.
        return other != null && value.equals(other.value) && enabled == other.enabled;
    }

    @Override
    public final void update(ModifierNode node) {
        OverlayNode overlayNode = (OverlayNode) node;
        overlayNode.node = this.value;
        overlayNode.needsUpdate = this.enabled;
    }

    @Override
    public final int hashCode() {
        // Equals value.hashCode() * 31 + Boolean.hashCode(enabled), which stays consistent with
        // equals.
        return Boolean.hashCode(this.enabled) + (this.value.hashCode() * 31);
    }
}
