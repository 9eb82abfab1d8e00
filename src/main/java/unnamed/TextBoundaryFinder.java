/*
 * Turns flows and values into Compose snapshot state: collectAsState reads a StateFlow during
 * composition, and mutableStateOf creates a writable state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

/** Compose state helpers of the decompiled bodies; each hands on to SnapshotStateKt. */
public final class TextBoundaryFinder {
    public static State collectAsState(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    public static MutableState mutableStateOf(Object value) {
        // With structural equality, a write that equals the current value does not notify readers.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
