/*
 * Lists three scope kinds; ordinals follow declaration order, with Singleton first.
 */
package unnamed;

public enum ScopeType {
    Singleton,
    Factory,
    Scoped
}
