/*
 * Adapts a three-argument suspend-style call into a float callback. invoke unboxes the Number
 * argument, builds a fresh instance bound to the given continuation, stores the float and runs
 * invokeSuspend at once. invokeSuspend checks the incoming result for failure, then hands the
 * boxed float to onValue.
 */
package unnamed;

public final class FloatCollectorLambda extends SuspendLambda2 implements TriFunction {
	public final ValueCallback onValue;
	public float value;

	public FloatCollectorLambda(ValueCallback onValue, Continuation2 continuation) {
		super(3, continuation);
		this.onValue = onValue;
	}

	@Override
	public final Object invoke(Object scope, Object v, Object continuation) {
		TaskScope taskScope = (TaskScope) scope;
		float floatValue = ((Number) v).floatValue();
		Continuation2 next = (Continuation2) continuation;
		FloatCollectorLambda lambda = new FloatCollectorLambda(this.onValue, next);
		lambda.value = floatValue;
		UnitValue unit = UnitValue.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Results.throwOnFailure(obj);
		float f = this.value;
		Float valueOf = new Float(f);
		this.onValue.accept(valueOf);
		return UnitValue.INSTANCE;
	}
}
