/*
 * Single-method contract turning a LayoutRequest into a ResolvedLayout, extending ResolverBase.
 */
package unnamed;

public interface TextLayoutResolver extends ResolverBase {
    ResolvedLayout resolve(LayoutRequest request);
}
