/*
 * Presents a property reference as a float state. getFloatValue reads the property and converts
 * its Number to float, and equality and hashing are based on the wrapped reference.
 */
package unnamed;

public final class FloatStateHolder implements FloatStateLike, StateHolder {
    public final PropertyRef state;

    public FloatStateHolder(PropertyRef propertyRef) {
        this.state = propertyRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatStateLike) {
            // Only objects that are both FloatStateLike and StateHolder can be equal, and they are
            // then compared by their state source.
            return (obj instanceof StateHolder) && this.state.equals(((StateHolder) obj).getState());
        }
        return false;
    }

    @Override
    public final StateSource getState() {
        return this.state;
    }

    @Override
    public final float getFloatValue() {
        // Throws ClassCastException if the property holds something that is not a Number.
        return ((Number) this.state.get()).floatValue();
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }
}
