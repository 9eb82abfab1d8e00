package unnamed;

public final class ChatViewModel2 extends BaseViewModel {
    public final StateFlowAdapter state;
    public final MutableStateFlowAdapter _state;
    public final ChatSettings settings;
    public final RemoteQueries repository;

    public ChatViewModel2(RemoteQueries repository, ChatSettings settings) {
        this.repository = repository;
        this.settings = settings;
        // The state flow is seeded before the task is launched, so readers always see a value,
        // starting with the first flag set to true.
        MutableStateFlowAdapter mutStateFlow = MutableStateFlowFactory.create(new ChatListState(true, kp0.f, EmptyItems.EMPTY, null, null, EmptyItems.EMPTY, false));
        this._state = mutStateFlow;
        this.state = DefaultsKt.asStateFlow(mutStateFlow);
        // Launched last, after both state fields are assigned, because the task receives this view
        // model.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, new ViewModelTask(this, null, (byte) 7), 3);
    }

    private static final ChatCompanion Companion = new ChatCompanion();
}
