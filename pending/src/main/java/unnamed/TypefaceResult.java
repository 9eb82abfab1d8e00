/*
 * A value state that always holds a ready Typeface. synchronous is set to true at construction,
 * and getValue returns the typeface as given.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult implements ValueState {

    public final Object typeface;
    public final boolean synchronous;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.synchronous = true;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}
