/*
 * Modifier element that reduces an item using density information.
 */
package unnamed;

public interface Reducer extends ModifierElement {
    Object reduce(DensityInfo density, Object item);
}
