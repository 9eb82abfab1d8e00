/*
 * Builds and refreshes a ModifierNodeImpl that carries this holder's StrokeSpec. create puts the
 * stroke on a new node, and update copies it onto a node that already exists. Holders compare
 * equal when their strokes are equal.
 */
package unnamed;

public final class ModifierNodeHolder extends ModifierNodeElement {
    public final StrokeSpec stroke;

    public ModifierNodeHolder(StrokeSpec strokeSpec) {
        this.stroke = strokeSpec;
    }

    @Override
    public final ModifierNode create() {
        ModifierNodeImpl modifierNodeImpl = new ModifierNodeImpl();

        modifierNodeImpl.stroke = this.stroke;

        return modifierNodeImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ModifierNodeHolder)) {
            obj = null;
        }

        ModifierNodeHolder other = (ModifierNodeHolder) obj;

        if (other == null) {
            return false;
        }

        // A non-holder argument was turned into null above, so it returns false before reaching
        // this line.
        return this.stroke.equals(other.stroke);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        ModifierNodeImpl modifierNodeImpl = (ModifierNodeImpl) modifierNode;
        modifierNodeImpl.stroke = this.stroke;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the stroke width, so strokes that differ in other fields share a
        // bucket but are still told apart by equals.
        return Float.hashCode(this.stroke.width);
    }
}
