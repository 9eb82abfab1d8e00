/*
 * Describes a border by its width, solid brush and shape, and builds or refreshes the node that
 * draws it. create makes a new BorderModifierNode from the three values. update copies each value
 * that differs onto an existing node and invalidates the owner's drawing for each change, so the
 * node is kept rather than rebuilt. equals, hashCode and toString all work from the same three
 * values.
 */
package unnamed;

public final class BorderModifierElement extends ModifierNodeElement {

    public final float width;
    public final SolidColorBrush brush;
    public final Shape shape;

    public BorderModifierElement(float width, SolidColorBrush brush, Shape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public final ModifierNode create() {
        return new BorderModifierNode(this.width, this.brush, this.shape);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderModifierElement)) {
            return false;
        } else if (!FloatUtils.equal(this.width, ((BorderModifierElement) other).width)) {
            return false;
        } else if (!this.brush.equals(((BorderModifierElement) other).brush)) {
            return false;
        }
        return Objects2.equal(this.shape, ((BorderModifierElement) other).shape);
    }

    @Override
    public final void update(ModifierNode node) {
        BorderModifierNode node2 = (BorderModifierNode) node;
        float currentWidth = node2.width;
        NodeOwner owner = node2.owner;
        float newWidth = this.width;
        if (!FloatUtils.equal(currentWidth, newWidth)) {
            node2.width = newWidth;
            owner.invalidateDraw();
        }

        SolidColorBrush currentBrush = node2.brush;
        SolidColorBrush newBrush = this.brush;
        if (!Objects2.equal(currentBrush, newBrush)) {
            node2.brush = newBrush;
            owner.invalidateDraw();
        }

        Shape currentShape = node2.shape;
        Shape newShape = this.shape;
        if (!Objects2.equal(currentShape, newShape)) {
            node2.shape = newShape;
            owner.invalidateDraw();
            // A shape change is the only change that also calls TextBoundaryFinder.refresh on the
            // node.
            TextBoundaryFinder.refresh(node2);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the width hash, then the brush hash, then the shape hash with multiplier 31, in
        // the same order that equals checks them.
        return this.shape.hashCode() + ((this.brush.hashCode() + (Float.hashCode(this.width) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BorderModifierNodeElement(width=" + FloatUtils.format(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ")";
    }
}
