/*
 * Writes a new TransferProgress into the store's mutable UiState flow on each call, using a
 * compare-and-set loop so an update racing with another writer is retried rather than lost.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Takes (start, end) as Integer and stores a TransferProgress for them in the store's UiState. Variant 0
 * sets the span's flag to false; every other variant sets it to true and behaves the same.
 */
public final class StateUpdateFunction implements Function2<Integer, Integer, Unit> {
    public final byte variant;
    public final DriveAuthManager store;

    public StateUpdateFunction(DriveAuthManager store, byte variant) {
        this.variant = variant;
        this.store = store;
    }

    @Override
    public final Unit invoke(Integer first, Integer second) {
        byte variant = this.variant;
        Unit done = Unit.INSTANCE;
        DriveAuthManager store = this.store;
        switch (variant) {
            case 0:
                {
                    // Both arguments are unboxed here, so a null start or end throws
                    // NullPointerException before the state is touched.
                    int start = (Integer) first;
                    int end = (Integer) second;
                    MutableStateFlow state = store.mutableState;
                    Object value;
                    // retry until the compare-and-set succeeds
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copy((UiState) value, null, false, new TransferProgress(start, end, false), 0L, null,
                            null, null, null, null, null, 2039))) {}
                    return done;
                }
            case 1:
                {
                    int start = (Integer) first;
                    int end = (Integer) second;
                    MutableStateFlow state = store.mutableState;
                    // The state is re-read on each attempt, so UiState.copy is built from the
                    // latest value; if another writer changes the flow between getValue and
                    // compareAndSet, the attempt fails and is rebuilt. For example invoke(10, 100)
                    // leaves TransferProgress(10, 100, true) in the state.
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copy((UiState) value, null, false, new TransferProgress(start, end, true), 0L, null,
                            null, null, null, null, null, 2039))) {}
                    return done;
                }
            default:
                {
                    int start = (Integer) first;
                    int end = (Integer) second;
                    MutableStateFlow state = store.mutableState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copy((UiState) value, null, false, new TransferProgress(start, end, true), 0L, null,
                            null, null, null, null, null, 2039))) {}
                    return done;
                }
        }
    }
}
