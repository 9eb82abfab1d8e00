package unnamed;

import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

/** collectAsState() under its merged name. */
public final class qv0 {
    public static State t(StateFlow flow, l11 composer) {
        return TextBoundaryFinder.collectAsState(flow, composer.composer);
    }
}
