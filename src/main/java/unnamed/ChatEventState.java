package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The activity's route channel (intentChannelHolder): the last posted ChatEvent and the counter that numbers them. */
public final class ChatEventState {
    public final AtomicLong counter = new AtomicLong();
    public final MutableStateFlow<ChatEvent> events = StateFlowKt.MutableStateFlow(null);
}
