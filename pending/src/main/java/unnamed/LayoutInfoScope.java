/*
 * Declares a density provider that also reports layout direction and whether a lookahead pass is
 * running.
 */
package unnamed;

public interface LayoutInfoScope extends DensityProvider {
    LayoutDirectionValue getLayoutDirection();

    boolean isLookingAhead();
}
