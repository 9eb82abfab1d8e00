/*
 * Produces values for a byte id fixed at construction: invoke switches on the id and casts its two
 * arguments to the types that case needs. Object-building cases get each constructor dependency by
 * calling d on the first argument with a class key from Types.a and null, and case 8 also reads
 * positional values from the second argument. Value cases return a string key, and any id without
 * a case falls to a branch driven by a composer and an Integer flag.
 */
package unnamed;

import dev.opencode.android.R;
import dev.opencode.android.api.OpenCodeApiClient;
import dev.opencode.android.repository.ChatRepository;
import dev.opencode.android.repository.PromptRepository;
import dev.opencode.android.client.OpenCodeClient;
import dev.opencode.android.model.ModelSummary;
import dev.opencode.android.repository.ModelSelectionRepository;
import dev.opencode.android.runtime.AssetRootfsSource;
import dev.opencode.android.runtime.RootfsSource;
import dev.opencode.android.runtime.RuntimeDownloader;
import dev.opencode.android.runtime.RuntimeInstaller;
import dev.opencode.android.runtime.RuntimeLog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DefinitionFactory implements Function2 {
    /**
     * Selects the branch of invoke and never changes after construction.
     */
    public final byte id;

    public DefinitionFactory(byte b) {
        this.id = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        // Cases match by value, so their listed order does not matter. Ids 0-18 take a resolver
        // and a parameter holder; 19-28 are plain value functions.
        // Ids 0, 1, 3-7, 9, 11 and 17 built classes no part of the program has (RemoteDataSource, VfsClient,
        // RegistryClient, LocalRegistryClient, InstallManager, ExportManager, OnboardingViewModel,
        // FocusOptimizer, WorkspaceRpcBridge, RequestTracker); 22-28 were library lambdas merged here.
        switch (this.id) {
            case 12:
                final RemoteInstallClient execution3 = (RemoteInstallClient) first;
                DiParams diParams = (DiParams) second;
                // These getClass calls throw NullPointerException on a null argument before any
                // dependency is fetched, in every object-building case.
                execution3.getClass();
                diParams.getClass();
                // Five dependencies are fetched left to right in constructor argument order:
                // AppDirectories, DispatcherSet, RuntimeDownloader, RootfsSource, RuntimeLog.
                return new RuntimeInstaller((AppDirectories) execution3.d(Types.a(AppDirectories.class), null), (DispatcherSet) execution3.d(Types.a(DispatcherSet.class), null), (RuntimeDownloader) execution3.d(Types.a(RuntimeDownloader.class), null), (RootfsSource) execution3.d(Types.a(RootfsSource.class), null), (RuntimeLog) execution3.d(Types.a(RuntimeLog.class), null));
            case 13:
                final RemoteInstallClient execution4 = (RemoteInstallClient) first;
                DiParams diParams2 = (DiParams) second;
                execution4.getClass();
                diParams2.getClass();
                // Needs only an OpenCodeApiClient; case 16 fetches the same type for SessionApi.
                return new SessionRepository((OpenCodeApiClient) execution4.d(Types.a(OpenCodeApiClient.class), null));
            case 14:
                final RemoteInstallClient remoteInstallClient = (RemoteInstallClient) first;
                DiParams diParams3 = (DiParams) second;
                remoteInstallClient.getClass();
                diParams3.getClass();
                // Needs nothing from the first argument; both arguments are only null-checked.
                return new ServerEventSink();
            case 15:
                final RemoteInstallClient execution5 = (RemoteInstallClient) first;
                DiParams diParams4 = (DiParams) second;
                execution5.getClass();
                diParams4.getClass();
                // Passes the first argument to AndroidContexts.f and hands the result to the
                // store; case 18 does the same for ThemeStateHolder.
                return new SettingsStore(AndroidContexts.f(execution5));
            case 16:
                final RemoteInstallClient execution6 = (RemoteInstallClient) first;
                DiParams diParams5 = (DiParams) second;
                execution6.getClass();
                diParams5.getClass();
                return new SessionApi((OpenCodeApiClient) execution6.d(Types.a(OpenCodeApiClient.class), null));
            case 18:
                final RemoteInstallClient execution7 = (RemoteInstallClient) first;
                DiParams diParams7 = (DiParams) second;
                execution7.getClass();
                diParams7.getClass();
                return new ThemeStateHolder(AndroidContexts.f(execution7));
            case 19:
                ((Integer) first).intValue();
                ModelSummary version2 = (ModelSummary) second;
                version2.getClass();
                // Produces the provider, a slash, then the model id, so "p" and "m" give "p/m". Case 21
                // produces the same string.
                return version2.getProviderID() + "/" + version2.getId();
            case 20:
                ((Integer) first).intValue();
                ChatMessage message = (ChatMessage) second;
                message.getClass();
                // Returns the message's id field directly; a null message throws at the getClass
                // check above.
                return message.id;
            case 21:
                ((Integer) first).intValue();
                ModelSummary modelItem = (ModelSummary) second;
                modelItem.getClass();
                return modelItem.getProviderID() + "/" + modelItem.getId();
            case 8:
                final RemoteInstallClient localRegistryClient = (RemoteInstallClient) first;
                DiParams diParams8 = (DiParams) second;
                localRegistryClient.getClass();
                diParams8.getClass();
                // Positional parameters: index 0 is read as a String and index 1 as a Boolean, and
                // unboxing a null Boolean would throw.
                final String name = (String) diParams8.a(0, Types.a(String.class));
                boolean booleanValue = ((Boolean) diParams8.a(1, Types.a(Boolean.class))).booleanValue();
                // Thirteen dependencies follow, each fetched by its cast type; a local's name can
                // differ from that type, as prefs holds an OpenCodeRepository.
                SessionRepository sessionRepository = (SessionRepository) localRegistryClient.d(Types.a(SessionRepository.class), null);
                ChatRepository chatRepository = (ChatRepository) localRegistryClient.d(Types.a(ChatRepository.class), null);
                ModelSelectionRepository modelStore = (ModelSelectionRepository) localRegistryClient.d(Types.a(ModelSelectionRepository.class), null);
                OpenCodeApiClient configRepository = (OpenCodeApiClient) localRegistryClient.d(Types.a(OpenCodeApiClient.class), null);
                ServerEventSink serverEventSink = (ServerEventSink) localRegistryClient.d(Types.a(ServerEventSink.class), null);
                dev.opencode.android.memory.MemoryRepository permissionBroker = (dev.opencode.android.memory.MemoryRepository) localRegistryClient.d(Types.a(dev.opencode.android.memory.MemoryRepository.class), null);
                SessionPreviewStore previewStore = (SessionPreviewStore) localRegistryClient.d(Types.a(SessionPreviewStore.class), null);
                ChatLogger composerDraftStore = (ChatLogger) localRegistryClient.d(Types.a(ChatLogger.class), null);
                ClipboardService interactionStore = (ClipboardService) localRegistryClient.d(Types.a(ClipboardService.class), null);
                OpenCodeRepository prefs = (OpenCodeRepository) localRegistryClient.d(Types.a(OpenCodeRepository.class), null);
                SettingsStore agentRepository = (SettingsStore) localRegistryClient.d(Types.a(SettingsStore.class), null);
                FileUploader draftPrefs = (FileUploader) localRegistryClient.d(Types.a(FileUploader.class), null);
                PromptRepository promptRepository = (PromptRepository) localRegistryClient.d(Types.a(PromptRepository.class), null);

                // The name and flag go first, then the thirteen dependencies in the order they
                // were fetched.
                return new ChatViewModel(name, booleanValue, sessionRepository, chatRepository, modelStore, configRepository, serverEventSink, permissionBroker, previewStore, composerDraftStore, interactionStore, prefs, agentRepository, draftPrefs, promptRepository);
            case 2:
                final RemoteInstallClient execution = (RemoteInstallClient) first;
                DiParams diParams10 = (DiParams) second;
                execution.getClass();
                diParams10.getClass();
                // Each call wraps the fetched OpenCodeClient in a new OpenCodeApiClient.
                OpenCodeClient clientContext = (OpenCodeClient) execution.d(Types.a(OpenCodeClient.class), null);
                return new OpenCodeApiClient(clientContext);
            case 10:
                final RemoteInstallClient execution12 = (RemoteInstallClient) first;
                DiParams diParams17 = (DiParams) second;
                execution12.getClass();
                diParams17.getClass();
                // DispatcherSet is resolved twice, once for the rootfs asset name and once for its checksum.
                AssetRootfsSource remoteInstaller = new AssetRootfsSource(AndroidContexts.f(execution12), ((DispatcherSet) execution12.d(Types.a(DispatcherSet.class), null)).rootfsAssetName, ((DispatcherSet) execution12.d(Types.a(DispatcherSet.class), null)).rootfsSha256, (RuntimeLog) execution12.d(Types.a(RuntimeLog.class), null));
                return remoteInstaller;
            default:
                // Any id without its own case lands here, so first must be a composer and second
                // an Integer flag.
                l11 composer = (l11) first;
                int intValue5 = (Integer) second;
                // composer.O gets bit 0 of the flag and whether its low two bits differ from 2:
                // flag 3 gives 1 and true, flag 2 gives 0 and false. On true it calls u71.a with
                // the settings_back string and a value read through composer.j(u20.a); otherwise
                // it calls composer.R.
                if (composer.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    u71.a(he1.s(), tv0.x(R.string.settings_back, composer), null, ((s20) composer.j(u20.a)).s, composer, 0, 4);
                } else {
                    composer.R();
                }
                // Every default-branch call returns Unit.INSTANCE, whichever path ran.
                return Unit.INSTANCE;
        }

    }
}
