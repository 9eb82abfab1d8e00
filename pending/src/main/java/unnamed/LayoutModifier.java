/*
 * Delegates layout measuring to a stored function: measure wraps the packed long constraints in
 * Constraints and returns whatever measureBlock yields for scope, measurable and constraints.
 */
package unnamed;

public final class LayoutModifier extends ModifierNode implements IntrinsicMeasurePolicy {
  public ComposableFunction3 measureBlock;

  @Override
  public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
    return (MeasureResult) this.measureBlock.invoke(measureScope, measurable, new Constraints(constraints));
  }

  @Override
  public final String toString() {
    return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
  }
}
