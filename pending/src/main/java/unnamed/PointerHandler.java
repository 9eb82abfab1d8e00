/*
 * Adapts a gp3 to the pointer input handler interface. invoke runs ar.y with an hp built from the
 * scope and the handler; its byte is 0 for kind 0 and 1 for any other kind. invoke returns
 * COROUTINE_SUSPENDED when ar.y suspends and Unit otherwise.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandler implements PointerInputEventHandler {
	public final byte kind;
	public final gp3 handler;

	public PointerHandler(gp3 handler, byte kind) {
		this.kind = kind;
		this.handler = handler;
	}

	@Override
	public final Object invoke(uj2 scope, Continuation continuation) {
		byte kind = this.kind;
		Object unit = Unit.INSTANCE;
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		gp3 handler = this.handler;
		switch (kind) {
		case 0: {
			Object outcome = ar.y(new hp(scope, handler, null, (byte) 0), continuation);
			return outcome == suspended ? outcome : unit;
		}
		default: {
			Object outcome = ar.y(new hp(scope, handler, null, (byte) 1), continuation);
			return outcome == suspended ? outcome : unit;
		}
		}
	}
}
