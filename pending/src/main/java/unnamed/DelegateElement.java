/*
 * Wraps a Delegate so that a DelegateNode can be created for it, or an existing node can be
 * pointed at a new one. Two elements are equal only when they hold the very same delegate
 * instance.
 */
package unnamed;

final class DelegateElement extends ModifierNodeElement {

    public final Delegate delegate;

    public DelegateElement(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ModifierNode create() {
        return new DelegateNode(this.delegate);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        };
        if (other instanceof DelegateElement) {
            if (this.delegate == ((DelegateElement) other).delegate) {
                return true;
            };
            return false;
        }
        return false;
    }

    @Override
    public final void update(ModifierNode node) {
        DelegateNode node2 = (DelegateNode) node;
        node2.delegate = this.delegate;
        NodeOwner delegate = node2.target;
        if (node2.attached) {
            node2.delegate.attach(delegate);
        }
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
