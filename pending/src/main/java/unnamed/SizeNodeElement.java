/*
 * Describes a SuspendOwnerB by a v42 key and an optional y42 holder. d creates a node from both, f
 * copies them onto an existing node, and equals and hashCode compare the same pair. f first
 * detaches the node's old holder if it still points at the node, then picks the holder, and wires
 * it back only when owner.s is true.
 */
package unnamed;

final class SizeNodeElement extends dz1 {
    public final v42 key;
    public final y42 holder;

    public SizeNodeElement(v42 v42Var, y42 y42Var) {
        this.key = v42Var;
        this.holder = y42Var;
    }

    @Override
    public final xy1 d() {
        return new SuspendOwnerB(this.key, this.holder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SizeNodeElement)) {
            return false;
        }
        SizeNodeElement sizeNodeElement = (SizeNodeElement) obj;
        if (!Objects2.m(sizeNodeElement.key, this.key)) {
            return false;
        }
        return Objects2.m(sizeNodeElement.holder, this.holder);
    }

    @Override
    public final void f(xy1 node) {
        SuspendOwnerB owner = (SuspendOwnerB) node;
        owner.t = this.key;
        y42 current = owner.u;
        // Detach the previous holder if it still points at this node.
        if (current.a == owner) {
            current.a = null;
            current.d = null;
            current.c = he1.m;
        }
        y42 newHolder = this.holder;
        // A null holder gives the node a fresh y42 of its own. Passing the holder it already has
        // keeps that instance.
        if (newHolder == null) {
            current = new y42();
            owner.u = current;
        } else if (newHolder != current) {
            owner.u = newHolder;
            current = newHolder;
        }
        // Only when owner.s is set does the holder point back at the node, with a new tj1 and the
        // value of owner.G0().
        if (owner.s) {
            current.a = owner;
            current.b = null;
            owner.v = null;
            current.c = new tj1(owner, (byte) 8);
            current.d = owner.G0();
        }
    }

    @Override
    public final int hashCode() {
        // key must be non-null. A null holder adds 0, so the hash is then key.hashCode() * 31.
        int hashCode = this.key.hashCode() * 31;
        y42 currentHolder = this.holder;
        return hashCode + (currentHolder != null ? currentHolder.hashCode() : 0);
    }
}
