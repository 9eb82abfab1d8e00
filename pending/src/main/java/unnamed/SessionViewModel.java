package unnamed;

import android.content.Context;

import dev.opencode.android.repository.ChatRepository;

public final class SessionViewModel extends BaseViewModel {
    public final ChatConnection connection;
    public final ChatEventSource events;
    public final ChatRepository chatRepository;
    public final AgentConfigStore preferences;
    public final Context context;
    public final UiStateFlow uiState;
    public final StateFlowAdapter uiStateFlow;

    public SessionViewModel(ChatConnection chatConnection, ChatEventSource chatEventSource,
                            ChatRepository chatRepository, AgentConfigStore preferencesStore,
                            Context context) {
        this.connection = chatConnection;
        this.events = chatEventSource;
        this.chatRepository = chatRepository;
        this.preferences = preferencesStore;
        this.context = context;
        // The initial state has two true flags, two false flags, two empty lists, a zero timestamp
        // and null for the remaining fields.
        this.uiState = MutableStateFlowFactory.create(new SessionUiState(true, true, false, false, null,
                EmptyList.INSTANCE, EmptyList.INSTANCE, 0L, null, null));
        this.uiStateFlow = DefaultsKt.readOnly(this.uiState);
        // Collection starts only after both flows are assigned, because the launched ScopedTask
        // receives this view model.
        startCollecting();
        EventRegistration.register(context, chatEventSource);
    }

    public final void startCollecting() {
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null,
                new ScopedTask(this, null, (byte) 9), 3);
    }
}
