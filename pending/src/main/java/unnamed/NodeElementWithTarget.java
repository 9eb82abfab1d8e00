/*
 * Element that creates a TargetNode holding target through d and copies target onto an existing
 * node through f. Equality compares target by identity.
 */
package unnamed;

final class NodeElementWithTarget extends dz1 {
    public final p01 target;

    public NodeElementWithTarget(p01 target) {
        this.target = target;
    }

    @Override
    public final xy1 d() {
        TargetNode node = new TargetNode();
        node.target = this.target;
        return node;
    }

    @Override
    public final void f(xy1 node) {
        ((TargetNode) node).target = this.target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NodeElementWithTarget)) return false;
        return this.target == ((NodeElementWithTarget) other).target;
    }

    @Override
    public final int hashCode() {
        // A null target makes hashCode throw NullPointerException, while equals still returns
        // normally.
        return this.target.hashCode();
    }
}
