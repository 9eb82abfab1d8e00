/*
 * Modifier element that carries a TextStyle into a MinSizeNode. create builds a node from the
 * style. update resolves the style against the node's layout density and pushes the result into
 * both the node and its state. Equality and hashing depend on the style alone.
 */
package unnamed;

final class MinSizeElement extends ModifierNodeElement {
    public final TextStyle minSize;

    public MinSizeElement(TextStyle textStyle) {
        this.minSize = textStyle;
    }

    @Override
    public final ModifierNode create() {
        return new MinSizeNode(this.minSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinSizeElement)) {
            return false;
        }
        TextStyle textStyle = ((MinSizeElement) obj).minSize;
        return Objects2.equal(this.minSize, textStyle);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        MinSizeNode minSizeNode = (MinSizeNode) modifierNode;
        minSizeNode.getClass();
        Density density = CoroutineUtils.requireLayoutNode(minSizeNode).density;
        TextStyle resolve = CoroutineScopeExt.resolve(this.minSize, density);
        minSizeNode.setStyle(resolve, (Node) TextComponents.findNode(minSizeNode, ServerCard.KEY));
        ContentState contentState = minSizeNode.state;
        // update requires the node's state to be set first; without it the element throws instead
        // of updating.
        if (contentState == null) {
            throw HashUtils.createException("Min size state is not set.");
        }
        ContentState.update$default(contentState, null, null, resolve, 23);
        // Remeasurement is invalidated only after both the node and its state hold the newly
        // resolved style.
        NodeInvalidation.invalidateRemeasurement(minSizeNode);
    }

    @Override
    public final int hashCode() {
        return this.minSize.hashCode();
    }
}
