/*
 * Its n method never returns normally. Whatever value it is given, it rethrows the stored
 * throwable f unchecked, so even a checked throwable escapes undeclared.
 */
package unnamed;

public final class io3 implements lv0 {
	public final Throwable f;

	public io3(Throwable f) {
		this.f = f;
	}

	@Override
	public final Object n(Object value, Continuation continuation) {
		try {
			throw f;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
