/*
 * Gives a read view of the jd3 in f. Collecting delegates to f and then returns
 * COROUTINE_SUSPENDED, and getValue reads f. b keeps this object only when overflow is DROP_OLDEST
 * and capacity is 0, 1 or -2; otherwise it wraps it through d31.q.
 */
package unnamed;

public final class iq2 implements hd3, kv0, f11 {
	public final jd3 f;
	private final bf1 job;

	public iq2(jd3 f, tc3 job) {
		this.f = f;
		this.job = job;
	}

	@Override
	public final Object a(lv0 collector, Continuation continuation) {
		this.f.a(collector, continuation);
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}

	@Override
	public final kv0 b(xb0 context, int capacity, et overflow) {
		return (capacity < 0 || capacity >= 2) && capacity != -2 || overflow != et.DROP_OLDEST ? d31.q(this, context, capacity, overflow) : this;
	}

	@Override
	public final Object getValue() {
		return this.f.getValue();
	}
}
