package unnamed;

/**
 * Takes (start, end) as Integer and stores a CursorSpan for them in the store's UiState. Variant 0
 * sets the span's flag to false; every other variant sets it to true and behaves the same.
 */
public final class StateUpdateFunction implements Callback2 {
    public final byte variant;
    public final DriveAuthManager store;

    public StateUpdateFunction(DriveAuthManager store, byte variant) {
        this.variant = variant;
        this.store = store;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte variant = this.variant;
        Done done = Done.INSTANCE;
        DriveAuthManager store = this.store;
        switch (variant) {
            case 0:
                {
                    // Unboxing throws NullPointerException on a null argument and
                    // ClassCastException on a non-Integer.
                    int start = (Integer) first;
                    int end = (Integer) second;
                    StateCell state = store.state;
                    // Each attempt rebuilds the copy from the value just read, so a concurrent
                    // writer's change is kept, not overwritten.
                    Object value;
                    // retry until the compare-and-set succeeds
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copyWith((UiState) value, null, false, new CursorSpan(start, end, false), 0L, null,
                            null, null, null, null, null, 2039))) {}
                    return done;
                }
            case 1:
                {
                    int start = (Integer) first;
                    int end = (Integer) second;
                    StateCell state = store.state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copyWith((UiState) value, null, false, new CursorSpan(start, end, true), 0L, null,
                            null, null, null, null, null, 2039))) {}
                    return done;
                }
            default:
                {
                    int start = (Integer) first;
                    int end = (Integer) second;
                    StateCell state = store.state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copyWith((UiState) value, null, false, new CursorSpan(start, end, true), 0L, null,
                            null, null, null, null, null, 2039))) {}
                    return done;
                }
        }
    }
}
