package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Pointer input Modifiers
 */
public abstract class PointerModifiers {

    /**
     * Add a modifier, keyed on {@code key}, that responds to pointer events
     */
    public static final ModifierValue pointerInput(ModifierValue modifier, Object key, PointerInputEventHandler block) {
        // The new spec goes after the given modifier via then, keyed on key.
        return modifier.then(new PointerInputSpec(key, null, block, 6));
    }

    /**
     * One shared instance with no items and a null second argument.
     */
    public static final PointerEventData EMPTY_HANDLER = new PointerEventData(EmptyItems.INSTANCE, null);
}
