/*
 * Stands for an empty context whose methods ignore their inputs. A returns this and q returns null
 * for any key. n returns the context passed in, and w returns initial without calling the
 * operation. Every instance hashes to 0.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements xb0, Serializable {
	/**
	 * Shared instance.
	 */
	public static final EmptyCoroutineContext f = new EmptyCoroutineContext();

	@Override
	public final xb0 A(wb0 key) {
		return this;
	}

	@Override
	public final int hashCode() {
		return 0;
	}

	@Override
	public final xb0 n(xb0 context) {
		return context;
	}

	@Override
	public final vb0 q(wb0 key) {
		return null;
	}

	@Override
	public final String toString() {
		return "EmptyCoroutineContext";
	}

	@Override
	public final Object w(t01 operation, Object initial) {
		return initial;
	}
}
