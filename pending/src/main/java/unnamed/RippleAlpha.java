/*
 * A stateless value whose four alpha levels appear only in hashCode and toString. Because equality
 * depends only on the type, any two instances are interchangeable.
 */
package unnamed;

// Fixed alpha values; all instances are equal.
public final class RippleAlpha {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RippleAlpha)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds together 0.16, 0.1, 0.08 and 0.1, which are the dragged, focused, hovered
        // and pressed values from toString in that order. Every instance therefore hashes alike,
        // which agrees with equals.
        return Float.hashCode(0.1f) + HashUtils.combineFloat(0.08f, HashUtils.combineFloat(0.1f, Float.hashCode(0.16f) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
