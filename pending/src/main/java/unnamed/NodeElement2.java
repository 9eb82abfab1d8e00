/*
 * Modifier element holding a two-argument function. create wraps the function in a TargetNode, and
 * update swaps the function on an existing node.
 */
package unnamed;

final class NodeElement2 extends ModifierNodeElement {
    public final Function2 target;

    public NodeElement2(Function2 function2) {
        this.target = function2;
    }

    @Override
    public final ModifierNode create() {
        return new TargetNode(this.target);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Functions are compared by reference, so two elements built from distinct function
        // instances are unequal even if the functions behave the same.
        return obj instanceof NodeElement2 && this.target == ((NodeElement2) obj).target;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        TargetNode targetNode = (TargetNode) modifierNode;
        targetNode.target = this.target;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because both depend only on the target function.
        return this.target.hashCode();
    }
}
