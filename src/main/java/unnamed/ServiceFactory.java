/*
 * Builds app services for a dependency scope. invoke receives a DiScope and DiParams, null-checks
 * both, and switches on kind to construct one object. Dependencies come from
 * scope.get(Types.typeOf(X.class), null), so a kind often needs types that other kinds produce.
 * AppDirectories, made by kind 16 from the app's files directory and a DispatcherSet, feeds many
 * kinds, and kind 4 chooses a DispatcherSet by CPU ABI. The params argument is checked for null
 * but not otherwise read. Kinds 0 to 27 other than 9, 14 and 17 build something; every other kind
 * throws.
 */
package unnamed;

import android.os.Build;

import dev.opencode.android.api.OpenCodeApiClient;
import dev.opencode.android.memory.MemoryAgentInstaller;
import dev.opencode.android.memory.MemoryCurator;
import dev.opencode.android.memory.MemoryRepository;
import dev.opencode.android.memory.MemorySettings;
import dev.opencode.android.memory.MemoryStore;
import dev.opencode.android.memory.MemoryViewModel;
import dev.opencode.android.repository.ChatRepository;
import dev.opencode.android.repository.EventRepository;
import dev.opencode.android.repository.IntegrationRepository;
import dev.opencode.android.repository.ModelCatalogRepository;
import dev.opencode.android.repository.ModelPreferences;
import dev.opencode.android.repository.ModelSelectionRepository;
import dev.opencode.android.repository.ProviderRepository;
import dev.opencode.android.repository.PromptRepository;
import dev.opencode.android.runtime.InstallViewModel;
import dev.opencode.android.runtime.RuntimeInstaller;
import dev.opencode.android.runtime.RuntimeLog;
import dev.opencode.android.sessions.ProjectStore;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ServiceFactory implements Function2 {
    /**
     * Picks the branch in invoke; it is final and set once, so each factory instance builds
     * objects of a single kind.
     */
    public final byte kind;

    public ServiceFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Only case 4 assigns this. It sits outside the switch so that case's nested loops can set
        // it before one shared return.
        DispatcherSet dispatcherSet;
        switch (this.kind) {
            case 0: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                // getClass throws NullPointerException for a null scope or params before anything
                // is built; every case repeats this check.
                scope.getClass();
                params.getClass();
                return new ModelSelectionRepository(AndroidContexts.context(scope));
            }
            case 1: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Fetches ProviderRepository, IntegrationRepository and ModelSelectionRepository,
                // the type case 0 returns, in argument order.
                return new ModelCatalogRepository(AndroidContexts.context(scope), (ProviderRepository) scope.get(Types.typeOf(ProviderRepository.class), null), (IntegrationRepository) scope.get(Types.typeOf(IntegrationRepository.class), null), (ModelSelectionRepository) scope.get(Types.typeOf(ModelSelectionRepository.class), null));
            }
            case 2: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Uses the memoryDir field of AppDirectories, not the configDir that cases 6, 8
                // and 12 use.
                return new MemoryStore(((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).memoryDir);
            }
            case 3: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // MemorySettings is built from the Android context alone, like
                // ModelSelectionRepository, PromptRepository and DriveTokenStore.
                return new MemorySettings(AndroidContexts.context(scope));
            }
            case 4: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Prefer x86_64, then arm64-v8a; any other ABI set is unsupported
                String[] supportedAbis = Build.SUPPORTED_ABIS;
                // Null-checks the ABI array; the later loops re-read Build.SUPPORTED_ABIS and
                // repeat the check.
                supportedAbis.getClass();
                int length = supportedAbis.length;
                int i = 0;
                // The first loop scans the whole list before the second starts, so list order
                // between the two ABIs does not matter. For {"arm64-v8a", "x86_64"}, i=0 fails,
                // i=1 matches, and X86_64_RUNTIME is returned. For {"arm64-v8a", "armeabi-v7a"},
                // this loop ends at i=2 and the inner loop matches at j=0, giving ARM64_RUNTIME.
                while (true) {
                    if (i >= length) {
                        String[] armAbis = Build.SUPPORTED_ABIS;
                        armAbis.getClass();
                        int armLength = armAbis.length;
                        int j = 0;
                        while (true) {
                            if (j >= armLength) {
                                String[] reportedAbis = Build.SUPPORTED_ABIS;
                                reportedAbis.getClass();
                                // The message lists every reported ABI joined through
                                // TextUtils2.join; if Check.fail returns, the next line leaves the
                                // result null.
                                Check.fail("This build requires arm64-v8a or x86_64; ABIs: ".concat(TextUtils2.join(63, reportedAbis)));
                                dispatcherSet = null;
                                break;
                            } else if (Objects2.equal(armAbis[j], "arm64-v8a")) {
                                dispatcherSet = RuntimeArtifacts.ARM64_RUNTIME;
                                break;
                            } else {
                                j++;
                            }
                        }
                        // Leaves the outer loop once the inner scan has set dispatcherSet to
                        // either ARM64_RUNTIME or null.
                        break;
                    } else if (Objects2.equal(supportedAbis[i], "x86_64")) {
                        dispatcherSet = RuntimeArtifacts.X86_64_RUNTIME;
                        break;
                    } else {
                        i++;
                    }
                }
                return dispatcherSet;
            }
            case 5: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Asks the scope for MemoryStore and MemorySettings, the types cases 2 and 3
                // return.
                return new MemoryRepository((MemoryStore) scope.get(Types.typeOf(MemoryStore.class), null), (MemorySettings) scope.get(Types.typeOf(MemorySettings.class), null), AndroidContexts.context(scope));
            }
            case 6: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // MemoryAgentInstaller takes configDir, the same directory given to
                // OpencodeConfigStore in case 8 and AgentBrowserService in case 12.
                return new MemoryAgentInstaller(((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).configDir);
            }
            case 7: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Requests dev.opencode.android.repository.SessionRepository by full name, while
                // cases 23 and 26 use the SessionRepository of this package. The two are distinct
                // types, so each lookup uses its own type key. ServerEventSink is also requested
                // by case 26.
                return new MemoryCurator((dev.opencode.android.repository.SessionRepository) scope.get(Types.typeOf(dev.opencode.android.repository.SessionRepository.class), null), (ModelCatalogRepository) scope.get(Types.typeOf(ModelCatalogRepository.class), null), (MemorySettings) scope.get(Types.typeOf(MemorySettings.class), null), (MemoryRepository) scope.get(Types.typeOf(MemoryRepository.class), null), (MemoryAgentInstaller) scope.get(Types.typeOf(MemoryAgentInstaller.class), null), (ServerEventSink) scope.get(Types.typeOf(ServerEventSink.class), null));
            }
            case 8: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                return new OpencodeConfigStore(((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).configDir);
            }
            case 10: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // ServerEnvironment and InstallViewModel in case 24 both take the scope's
                // RuntimeLog.
                return new ServerEnvironment(AndroidContexts.context(scope), (AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null), (RuntimeLog) scope.get(Types.typeOf(RuntimeLog.class), null));
            }
            case 11: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Each call builds a new BrowserController from the context; case 12 asks the
                // scope for a BrowserController.
                return new BrowserController(AndroidContexts.context(scope));
            }
            case 12: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Besides the context, configDir and BrowserController, AgentBrowserService gets a
                // ScopeFunction that holds this scope and kind 11.
                return new AgentBrowserService(AndroidContexts.context(scope), ((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).configDir, (BrowserController) scope.get(Types.typeOf(BrowserController.class), null), new ScopeFunction(scope, (byte) 11));
            }
            case 13: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                return new PromptRepository(AndroidContexts.context(scope));
            }
            case 15: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                AppDirectories appDirectories = (AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null);
                // ArtifactHistory gets two paths: workspaceDir and an artifact-history child of
                // AppDirectories.root. Building the File only forms the path and creates nothing
                // on disk.
                return new ArtifactHistory(appDirectories.workspaceDir, new File(appDirectories.root, "artifact-history"));
            }
            case 16: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                File filesDir = AndroidContexts.context(scope).getFilesDir();
                // requireNonNull throws NullPointerException when the files directory is null, so
                // AppDirectories gets no null root here. The DispatcherSet requested is the type
                // case 4 returns.
                return new AppDirectories(Objects.requireNonNull(filesDir), (DispatcherSet) scope.get(Types.typeOf(DispatcherSet.class), null));
            }
            case 18: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                return new DriveTokenStore(AndroidContexts.context(scope));
            }
            case 19: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // ChatBackupService wraps only the OpenCodeApiClient; cases 20 and 22 ask the
                // scope for a ChatBackupService.
                return new ChatBackupService((OpenCodeApiClient) scope.get(Types.typeOf(OpenCodeApiClient.class), null));
            }
            case 20: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // OpenCodeSetup depends on ChatBackupService, the type case 19 builds, plus
                // AppDirectories and the context.
                return new OpenCodeSetup(AndroidContexts.context(scope), (AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null), (ChatBackupService) scope.get(Types.typeOf(ChatBackupService.class), null));
            }
            case 21: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // WorkspacePaths takes no arguments, so nothing is read from the scope; only the
                // null checks above run.
                return new WorkspacePaths();
            }
            case 22: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // A new DriveHttpClient is built on every call rather than fetched, and the last
                // argument is null. The other scope dependencies are the types cases 18, 15, 19
                // and 20 build, in that order.
                return new DriveAuthManager(AndroidContexts.context(scope), new DriveHttpClient(), (DriveTokenStore) scope.get(Types.typeOf(DriveTokenStore.class), null), (ArtifactHistory) scope.get(Types.typeOf(ArtifactHistory.class), null), (ChatBackupService) scope.get(Types.typeOf(ChatBackupService.class), null), (OpenCodeSetup) scope.get(Types.typeOf(OpenCodeSetup.class), null), null);
            }
            case 23: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // The OpenCodeApiClient is wrapped in a new SessionRepository per call. The memory
                // directory is the same memoryDir that case 2 hands to MemoryStore.
                return new ChatExporter(new SessionRepository((OpenCodeApiClient) scope.get(Types.typeOf(OpenCodeApiClient.class), null)), (ArtifactHistory) scope.get(Types.typeOf(ArtifactHistory.class), null), ((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).memoryDir, null);
            }
            case 24: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                return new InstallViewModel((RuntimeInstaller) scope.get(Types.typeOf(RuntimeInstaller.class), null), (RuntimeLog) scope.get(Types.typeOf(RuntimeLog.class), null));
            }
            case 25: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Six dependencies are fetched left to right. Among them, ModelSelectionRepository
                // and OpencodeConfigStore are the types cases 0 and 8 return.
                return new ProviderSetupViewModel((IntegrationApi) scope.get(Types.typeOf(IntegrationApi.class), null), (ModelProviderRepository) scope.get(Types.typeOf(ModelProviderRepository.class), null), (OpencodeConfigStore) scope.get(Types.typeOf(OpencodeConfigStore.class), null), (ModelPreferences) scope.get(Types.typeOf(ModelPreferences.class), null), (ModelSelectionRepository) scope.get(Types.typeOf(ModelSelectionRepository.class), null), (ChatRepository) scope.get(Types.typeOf(ChatRepository.class), null));
            }
            case 26: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // Uses this package's SessionRepository, unlike case 7, and fetches eight
                // dependencies in argument order, including the ServerEventSink that case 7 also
                // takes.
                return new SessionListViewModel((SessionRepository) scope.get(Types.typeOf(SessionRepository.class), null), (ChatRepository) scope.get(Types.typeOf(ChatRepository.class), null), (ModelSelectionRepository) scope.get(Types.typeOf(ModelSelectionRepository.class), null), (PinStore) scope.get(Types.typeOf(PinStore.class), null), (ServerEventSink) scope.get(Types.typeOf(ServerEventSink.class), null), (SessionPreviewStore) scope.get(Types.typeOf(SessionPreviewStore.class), null), (EventRepository) scope.get(Types.typeOf(EventRepository.class), null), (ProjectStore) scope.get(Types.typeOf(ProjectStore.class), null));
            }
            case 27: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // MemoryViewModel requests the same MemoryRepository, MemorySettings and
                // MemoryAgentInstaller types as MemoryCurator in case 7, plus the model catalog
                // and the context.
                return new MemoryViewModel((MemoryRepository) scope.get(Types.typeOf(MemoryRepository.class), null), (MemorySettings) scope.get(Types.typeOf(MemorySettings.class), null), (ModelCatalogRepository) scope.get(Types.typeOf(ModelCatalogRepository.class), null), (MemoryAgentInstaller) scope.get(Types.typeOf(MemoryAgentInstaller.class), null), AndroidContexts.context(scope));
            }
            // Kinds 9, 14, 17, 28 and 29 built ServerConfigStore, SkillStore, AppPreferences, ThemeStore and
            // WorkspaceService, classes no part of the program has; they and any unknown kind fail.
            default: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // A null scope or params still throws NullPointerException first. Otherwise the
                // message carries the kind, so kind 14 gives "ServiceFactory kind 14".
                throw new IllegalArgumentException("ServiceFactory kind " + this.kind);
            }
        }
    }
}
