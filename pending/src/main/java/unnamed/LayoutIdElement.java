/*
 * Holds a layout id string and turns it into a TextNode carrying that text. create builds a new
 * node, and update overwrites the text of an existing node, casting it to TextNode. equals and
 * hashCode compare only layoutId.
 */
package unnamed;

final class LayoutIdElement extends ModifierNodeElement {
    public final String layoutId;

    public LayoutIdElement(String layoutId) {
        this.layoutId = layoutId;
    }

    @Override // unnamed.ModifierNodeElement
    public final ModifierNode create() {
        TextNode textNode = new TextNode();
        textNode.text = this.layoutId;
        return textNode;
    }

    @Override // unnamed.ModifierNodeElement
    public final boolean equals(Object other) {
        if (this != other) {
            // Elements with equal layoutId strings count as equal. A null layoutId throws
            // NullPointerException here and in hashCode.
            return (other instanceof LayoutIdElement) && this.layoutId.equals(((LayoutIdElement) other).layoutId);
        }
        return true;
    }

    @Override // unnamed.ModifierNodeElement
    public final int hashCode() {
        return this.layoutId.hashCode();
    }

    @Override // unnamed.ModifierNodeElement
    public final void update(ModifierNode modifierNode) {
        ((TextNode) modifierNode).text = this.layoutId;
    }

    @Override
    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ")";
    }
}
