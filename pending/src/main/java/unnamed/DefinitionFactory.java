package unnamed;

import dev.opencode.android.R;
import dev.opencode.android.api.OpenCodeApiClient;
import dev.opencode.android.repository.ChatRepository;
import dev.opencode.android.repository.PromptRepository;
import dev.opencode.android.runtime.RuntimeInstaller;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * One class backs many two-argument lambdas. id picks the body and decides how both arguments are
 * cast. Any id outside 0-28 falls to default.
 */
public final class DefinitionFactory implements Function2 {
    public final byte id;

    public DefinitionFactory(byte b) {
        this.id = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        // Cases match by value, so their listed order does not matter. Ids 0-18 take a resolver
        // and a parameter holder; 19-28 are plain value functions.
        switch (this.id) {
            case 12:
                final RemoteInstallClient execution3 = (RemoteInstallClient) first;
                DiParams diParams = (DiParams) second;
                // getClass() throws on null, so both arguments must be non-null even where they
                // are unused.
                execution3.getClass();
                diParams.getClass();
                // Every dependency is resolved by type with a null qualifier. The lookups run
                // again on each call.
                return new RuntimeInstaller((AppDirectories) execution3.d(Types.a(AppDirectories.class), null), (DispatcherSet) execution3.d(Types.a(DispatcherSet.class), null), (RuntimeDownloader) execution3.d(Types.a(RuntimeDownloader.class), null), (RemoteInstaller) execution3.d(Types.a(RemoteInstaller.class), null), (RuntimeConfig) execution3.d(Types.a(RuntimeConfig.class), null));
            case 13:
                final RemoteInstallClient execution4 = (RemoteInstallClient) first;
                DiParams diParams2 = (DiParams) second;
                execution4.getClass();
                diParams2.getClass();
                return new SessionRepository((OpenCodeApiClient) execution4.d(Types.a(OpenCodeApiClient.class), null));
            case 14:
                final RemoteInstallClient remoteInstallClient = (RemoteInstallClient) first;
                DiParams diParams3 = (DiParams) second;
                remoteInstallClient.getClass();
                diParams3.getClass();
                // Neither argument is used, but both still fail fast on null.
                return new ServerEventSink();
            case 15:
                final RemoteInstallClient execution5 = (RemoteInstallClient) first;
                DiParams diParams4 = (DiParams) second;
                execution5.getClass();
                diParams4.getClass();
                return new SettingsStore(AndroidContexts.f(execution5));
            case 16:
                final RemoteInstallClient execution6 = (RemoteInstallClient) first;
                DiParams diParams5 = (DiParams) second;
                execution6.getClass();
                diParams5.getClass();
                return new SessionApi((OpenCodeApiClient) execution6.d(Types.a(OpenCodeApiClient.class), null));
            case 17:
                final RemoteInstallClient remoteInstallClient2 = (RemoteInstallClient) first;
                DiParams diParams6 = (DiParams) second;
                remoteInstallClient2.getClass();
                diParams6.getClass();
                return new RequestTracker();
            case 18:
                final RemoteInstallClient execution7 = (RemoteInstallClient) first;
                DiParams diParams7 = (DiParams) second;
                execution7.getClass();
                diParams7.getClass();
                return new ThemeStore(AndroidContexts.f(execution7));
            // The Integer is only unboxed and then discarded. A null index throws here.
            case 19:
                ((Integer) first).intValue();
                ModelItem version2 = (ModelItem) second;
                version2.getClass();
                // Produces field b, a slash, then field a, so "p" and "m" give "p/m". Case 21
                // produces the same string.
                return version2.b + "/" + version2.a;
            case 20:
                ((Integer) first).intValue();
                ChatMessage message = (ChatMessage) second;
                message.getClass();
                return message.a;
            case 21:
                ((Integer) first).intValue();
                ModelItem modelItem = (ModelItem) second;
                modelItem.getClass();
                return modelItem.b + "/" + modelItem.a;
            case 22:
                ((Integer) first).getClass();
                ((Integer) second).getClass();
                return jt3.a;
            case 23:
                String str = (String) first;
                // The unboxing runs before str.getClass(), so a null int throws first.
                int intValue = (Integer) second;
                str.getClass();
                // Cases 23 and 25 build identical objects, as do 24 and 26. The int goes first in
                // the constructor.
                return new uw1(intValue, str);
            case 24:
                String str2 = (String) first;
                int intValue2 = (Integer) second;
                str2.getClass();
                return new tw1(intValue2, str2);
            case 25:
                String str3 = (String) first;
                int intValue3 = (Integer) second;
                str3.getClass();
                return new uw1(intValue3, str3);
            case 26:
                String str4 = (String) first;
                int intValue4 = (Integer) second;
                str4.getClass();
                return new tw1(intValue4, str4);
            case 27:
                String str5 = (String) first;
                vb0 verticalAlignment = (vb0) second;
                str5.getClass();
                verticalAlignment.getClass();
                // An empty accumulator yields just the new item, so "" then X gives "X", and "X"
                // then Y gives "X, Y".
                return str5.length() == 0 ? verticalAlignment.toString() : new StringBuilder(str5).append(", ").append(verticalAlignment).toString();
            case 28:
                StringBuilder sb = (StringBuilder) first;
                wy1 value = (wy1) second;
                // Uses > 1, not > 0, so a single leading character gets no separator: "[" then a
                // gives "[a", then b gives "[a, b".
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                return sb.append(value);
            case 8:
                final RemoteInstallClient localRegistryClient = (RemoteInstallClient) first;
                DiParams diParams8 = (DiParams) second;
                localRegistryClient.getClass();
                diParams8.getClass();
                // Parameters are read by position: index 0 must be a String and index 1 a Boolean.
                // A null Boolean throws when unboxed.
                final String name = (String) diParams8.a(0, Types.a(String.class));
                boolean booleanValue = ((Boolean) diParams8.a(1, Types.a(Boolean.class))).booleanValue();
                SessionRepository sessionRepository = (SessionRepository) localRegistryClient.d(Types.a(SessionRepository.class), null);
                ChatRepository chatRepository = (ChatRepository) localRegistryClient.d(Types.a(ChatRepository.class), null);
                ModelStore modelStore = (ModelStore) localRegistryClient.d(Types.a(ModelStore.class), null);
                ConfigRepository configRepository = (ConfigRepository) localRegistryClient.d(Types.a(ConfigRepository.class), null);
                ServerEventSink serverEventSink = (ServerEventSink) localRegistryClient.d(Types.a(ServerEventSink.class), null);
                PermissionBroker permissionBroker = (PermissionBroker) localRegistryClient.d(Types.a(PermissionBroker.class), null);
                SessionPreviewStore previewStore = (SessionPreviewStore) localRegistryClient.d(Types.a(SessionPreviewStore.class), null);
                ComposerDraftStore composerDraftStore = (ComposerDraftStore) localRegistryClient.d(Types.a(ComposerDraftStore.class), null);
                InteractionStore interactionStore = (InteractionStore) localRegistryClient.d(Types.a(InteractionStore.class), null);
                OpenCodeRepository prefs = (OpenCodeRepository) localRegistryClient.d(Types.a(OpenCodeRepository.class), null);
                AgentRepository agentRepository = (AgentRepository) localRegistryClient.d(Types.a(AgentRepository.class), null);
                NetworkImageClient draftPrefs = (NetworkImageClient) localRegistryClient.d(Types.a(NetworkImageClient.class), null);
                PromptRepository promptRepository = (PromptRepository) localRegistryClient.d(Types.a(PromptRepository.class), null);

                // This argument order must track ChatViewModel's constructor parameter order.
                return new ChatViewModel(name, booleanValue, sessionRepository, chatRepository, modelStore, configRepository, serverEventSink, permissionBroker, previewStore, composerDraftStore, interactionStore, prefs, agentRepository, draftPrefs, promptRepository);
            case 0:
                final RemoteInstallClient remoteClient = (RemoteInstallClient) first;
                DiParams diParams0 = (DiParams) second;
                remoteClient.getClass();
                diParams0.getClass();
                return new RemoteDataSource((RemoteQueries) remoteClient.d(Types.a(RemoteQueries.class), null));
            case 1:
                final RemoteInstallClient vfsClient2 = (RemoteInstallClient) first;
                DiParams diParams9 = (DiParams) second;
                vfsClient2.getClass();
                diParams9.getClass();
                AppDirectories directories = (AppDirectories) vfsClient2.d(Types.a(AppDirectories.class), null);
                return new VfsClient(directories, AndroidContexts.f(vfsClient2));
            case 2:
                final RemoteInstallClient execution = (RemoteInstallClient) first;
                DiParams diParams10 = (DiParams) second;
                execution.getClass();
                diParams10.getClass();
                ClientContext clientContext = (ClientContext) execution.d(Types.a(ClientContext.class), null);
                return new OpenCodeApiClient(clientContext);
            case 3:
                final RemoteInstallClient execution2 = (RemoteInstallClient) first;
                DiParams diParams11 = (DiParams) second;
                execution2.getClass();
                diParams11.getClass();
                RemoteQueries registryQueries = (RemoteQueries) execution2.d(Types.a(RemoteQueries.class), null);
                RegistryClient registryClient = new RegistryClient(registryQueries, (RegistryCache) execution2.d(Types.a(RegistryCache.class), null));
                return registryClient;
            case 4:
                final RemoteInstallClient localRegistryClient2 = (RemoteInstallClient) first;
                final DiParams diParams12 = (DiParams) second;
                localRegistryClient2.getClass();
                diParams12.getClass();
                RemoteQueries localQueries = (RemoteQueries) localRegistryClient2.d(Types.a(RemoteQueries.class), null);
                LocalRegistryClient localRegistryClient3 = new LocalRegistryClient(localQueries);
                return localRegistryClient3;
            case 5:
                final RemoteInstallClient execution8 = (RemoteInstallClient) first;
                DiParams diParams13 = (DiParams) second;
                execution8.getClass();
                diParams13.getClass();
                RemoteQueries installQueries = (RemoteQueries) execution8.d(Types.a(RemoteQueries.class), null);
                InstallManager installManager = new InstallManager(installQueries);
                return installManager;
            case 6:
                final RemoteInstallClient execution9 = (RemoteInstallClient) first;
                DiParams diParams14 = (DiParams) second;
                execution9.getClass();
                diParams14.getClass();
                ChatExporter chatExporter = (ChatExporter) execution9.d(Types.a(ChatExporter.class), null);
                return new ExportManager(chatExporter, (ServerEventSink) execution9.d(Types.a(ServerEventSink.class), null), AndroidContexts.f(execution9));
            case 7:
                final RemoteInstallClient execution10 = (RemoteInstallClient) first;
                DiParams diParams15 = (DiParams) second;
                execution10.getClass();
                diParams15.getClass();
                IntegrationApi integrationApi = (IntegrationApi) execution10.d(Types.a(IntegrationApi.class), null);
                ModelProviderRepository modelProviderRepository = (ModelProviderRepository) execution10.d(Types.a(ModelProviderRepository.class), null);
                OnboardingViewModel onboardingViewModel = new OnboardingViewModel(integrationApi, modelProviderRepository, (ChatRepository) execution10.d(Types.a(ChatRepository.class), null));
                return onboardingViewModel;
            case 9:
                final RemoteInstallClient execution11 = (RemoteInstallClient) first;
                DiParams diParams16 = (DiParams) second;
                execution11.getClass();
                diParams16.getClass();
                // The cast is to a raw List, so its element types are not checked here.
                final List removals = (List) diParams16.a(0, Types.a(List.class));
                final String channel = (String) diParams16.a(1, Types.a(String.class));

                NetworkImageClient focusProbe = (NetworkImageClient) execution11.d(Types.a(NetworkImageClient.class), null);
                FocusOptimizer focusOptimizer = new FocusOptimizer(focusProbe, removals, channel);

                return focusOptimizer;
            case 10:
                final RemoteInstallClient execution12 = (RemoteInstallClient) first;
                DiParams diParams17 = (DiParams) second;
                execution12.getClass();
                diParams17.getClass();
                // DispatcherSet is resolved twice, once for field g and once for field h.
                RemoteInstaller remoteInstaller = new RemoteInstaller(AndroidContexts.f(execution12), ((DispatcherSet) execution12.d(Types.a(DispatcherSet.class), null)).g, ((DispatcherSet) execution12.d(Types.a(DispatcherSet.class), null)).h, (RuntimeConfig) execution12.d(Types.a(RuntimeConfig.class), null));
                return remoteInstaller;
            case 11:
                final RemoteInstallClient execution13 = (RemoteInstallClient) first;
                DiParams diParams18 = (DiParams) second;
                execution13.getClass();
                diParams18.getClass();
                // Only parameter 0 is read, and it must be a String.
                String string = (String) diParams18.a(0, Types.a(String.class));
                SessionApi sessionApi = (SessionApi) execution13.d(Types.a(SessionApi.class), null);
                ConfigRepository configRepository3 = (ConfigRepository) execution13.d(Types.a(ConfigRepository.class), null);
                ChatRepository workspaceChatRepository = (ChatRepository) execution13.d(Types.a(ChatRepository.class), null);
                final WorkspaceRpcBridge workspaceRpcBridge = new WorkspaceRpcBridge(string, sessionApi, configRepository3, workspaceChatRepository, (ServerEventSink) execution13.d(Types.a(ServerEventSink.class), null));
                return workspaceRpcBridge;
            default:
                // Also reached for negative ids. Here first is the composer and second the changed
                // flags.
                l11 composer = (l11) first;
                int intValue5 = (Integer) second;
                // Bit 1 and bit 2 are tested. Only the pattern 2 alone passes false.
                if (composer.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    u71.a(he1.s(), tv0.x(R.string.settings_back, composer), null, ((s20) composer.j(u20.a)).s, composer, 0, 4);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
        }

    }
}
