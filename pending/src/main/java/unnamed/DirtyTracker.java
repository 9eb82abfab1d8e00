/*
 * Keeps layout flags and a map of rounded int values keyed by b7 for one f7 owner. computeValue
 * folds a packed float pair through a chain of y52 nodes until it reaches owner.p(), then stores
 * one half of the pair rounded. refreshValues rebuilds the map and sets valid to false. invalidate
 * sets valid back to true and passes requests up through q() parents. resolveParent sets the
 * parent field from the dirty flags of this tracker and its ancestors.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DirtyTracker {
    /**
     * Set only by resolveParent: to the owner when this tracker is dirty, otherwise to a dirty
     * grandparent or to a value taken from the cached parent's chain.
     */
    public f7 parent;
    public final f7 owner;
    /**
     * 0 reads the node's own Y and K data. Any other value goes through the node's W0 delegate,
     * and this holds in computeValue, getValueMap and getValue alike.
     */
    public final byte mode;
    public boolean valid;
    public final HashMap values;

    public boolean needsLayout;
    public boolean needsMeasure;
    public boolean needsPosition;
    public boolean needsSizeUpdate;
    public boolean needsDraw;

    public DirtyTracker(f7 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.valid = true;
        this.values = new HashMap();
    }

    // Maps the value up through each parent until the owner is reached, then stores it rounded.
    public final void computeValue(b7 property, int arg, y52 startingFrom) {
        boolean hasVertical = property instanceof i51;
        // Both halves of the long carry the float bits of arg, so either half can be read back at
        // the end; for arg 5, each half holds 5.0f.
        long dims = (Float.floatToRawIntBits((float)arg) & 0xFFFFFFFFL)
                | ((Float.floatToRawIntBits((float)arg) & 0xFFFFFFFFL) << 32);

        y52 node = startingFrom;
        while (true) {
            switch (this.mode) {
                case 0:
                    le2 layer = node.Y;
                    if (layer != null) {
                        m31 measure = (m31) layer;
                        float[] container = measure.b();
                        // The layer's array is applied only when measure.x is false; sv0.D with
                        // node.K runs in either case.
                        if (!measure.x) {
                            dims = at1.b(dims, container);
                        }
                    }
                    dims = sv0.D(dims, node.K);
                    break;
                default:
                    br1 delegate = node.W0();
                    long containerSize = delegate.A;
                    // The delegate's size is two ints packed high and low. Each is turned into a
                    // float and repacked in the same position, so ints 100 and 40 become 100.0f
                    // high and 40.0f low.
                    long xBits = Float.floatToRawIntBits((float)(int)(containerSize >> 32));
                    long yBits = Float.floatToRawIntBits((float)(int)(containerSize & 0xFFFFFFFFL));
                    dims = m72.e((yBits & 0xFFFFFFFFL) | xBits << 32, dims);
                    break;
            }
            // The loop ends only when the next node equals owner.p(); the start node itself is
            // never compared.
            node = node.B;

            if (node.equals(this.owner.p())) {
                // The high half is rounded unless the property is an i51, which takes the low
                // half; for example, 12.5f rounds to 13.
                int intBits = Math.round(!hasVertical
                        ? Float.intBitsToFloat((int)(dims >> 32))
                        : Float.intBitsToFloat((int)(dims & 0xFFFFFFFFL)));
                // An existing entry is not simply overwritten: the old and new ints go through
                // property.a.g, and its result is what gets stored.
                if (this.values.containsKey((Object)property)) {
                    int previous = ((Number) ss1.A(property, this.values)).intValue();
                    i51 defaultLine = e7.a;
                    intBits = ((Number) property.a.g(previous, intBits)).intValue();
                }
                this.values.put((Object)property, (Object)intBits);
                return;
            }
            // A node that already holds the property restarts the fold from its own value, placed
            // in both halves as arg was.
            if (this.getValueMap(node).containsKey((Object)property)) {
                int nodeValue = this.getValue(node, property);
                dims = (Float.floatToRawIntBits(nodeValue) & 0xFFFFFFFFL)
                        | ((Float.floatToRawIntBits(nodeValue) & 0xFFFFFFFFL) << 32);
            }
            // otherwise dims keeps the mapped value
        }
    }

    public final Map getValueMap(y52 node) {
        switch (this.mode) {
            case 0:
                return node.F0().a();
            default:
                br1 delegate = node.W0();
                return delegate.F0().a();
        }
    }

    public final int getValue(y52 node, b7 property) {
        switch (this.mode) {
            case 0:
                return node.e0(property);
            default:
                zq1 delegate = node.W0();
                return delegate.e0(property);
        }
    }

    public final boolean isDirty() {
        // needsMeasure is left out here and only affects invalidate.
        return this.needsLayout || this.needsPosition || this.needsSizeUpdate || this.needsDraw;
    }

    public final boolean hasResolvedParent() {
        // parent is recomputed first, so the result follows the current dirty flags.
        this.resolveParent();
        return this.parent != null;
    }

    public final void invalidate() {
        // valid becomes true even when there is no parent and the method returns early.
        this.valid = true;
        f7 current = this.owner;
        f7 parentNode = current.q();
        if (parentNode == null) return;
        // needsLayout takes precedence; otherwise requestLayout runs when position or measure is
        // pending. The owner's own calls follow, then the parent's tracker repeats this, so the
        // walk climbs until q() returns null.
        if (this.needsLayout) {
            parentNode.Y();
        } else if (this.needsPosition || this.needsMeasure) {
            parentNode.requestLayout();
        }
        if (this.needsSizeUpdate) current.Y();
        if (this.needsDraw) current.requestLayout();
        parentNode.a().invalidate();
    }

    public final void refreshValues() {
        this.values.clear();
        // owner.j runs on an emptied map; putAll then replaces any same-key entries with those
        // from owner.p()'s value map.
        this.owner.j(new o(this, (byte)4));
        this.values.putAll((Map)this.getValueMap(this.owner.p()));
        this.valid = false;
    }

    public final void resolveParent() {
        f7 resolved = this.owner;
        if (!this.isDirty()) {
            f7 parentNode = resolved.q();
            if (parentNode == null) return;
            f7 grandParent = parentNode.a().parent;
            // A dirty grandparent wins. Otherwise the cached parent is kept if it is null or
            // dirty; else its chain is resolved first and the parent of its parent's tracker is
            // taken, or null.
            if (grandParent == null || !grandParent.a().isDirty()) {
                f7 cachedParent = this.parent;
                if (cachedParent == null || cachedParent.a().isDirty()) return;
                f7 cachedParentNode = cachedParent.q();
                if (cachedParentNode != null) {
                    DirtyTracker cachedTracker = cachedParentNode.a();
                    if (cachedTracker != null) cachedTracker.resolveParent();
                }
                resolved = null;
                f7 refreshedParentNode = cachedParent.q();
                if (refreshedParentNode != null) {
                    DirtyTracker refreshedTracker = refreshedParentNode.a();
                    resolved = refreshedTracker != null ? refreshedTracker.parent : null;
                }
            } else {
                resolved = grandParent;
            }
        }
        this.parent = resolved;
    }
}
