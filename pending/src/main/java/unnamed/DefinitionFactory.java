// Library cases of DefinitionFactory left out of the build (merged library code; the real library holds it): cases 22-28
// Definitions of DefinitionFactory left out of the container: they name classes that exist nowhere and nothing reaches them: cases 0, 1, 3-7, 9, 11, 17
package unnamed;

/**
 * One class backs many two-argument lambdas. id picks the body and decides how both arguments are
 * cast. Any id outside 0-28 falls to default.
 */
public final class DefinitionFactory implements t01 {

    /**
     * Set once by the constructor and read on every call to g. The constructor accepts any int, so
     * an id with no case is caught only when g runs.
     */
    private final int id;

    public DefinitionFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object g(Object first, Object second) {
        // Each case casts first and second to the types it expects, so a wrong argument type
        // throws ClassCastException before any work is done. The getClass() calls serve only as
        // null checks and throw NullPointerException for a null argument. Cases that have no use
        // for an argument still run this check on it.
        switch (this.id) {
            case 22:
                ((Integer) first).getClass();
                ((Integer) second).getClass();
                // Both arguments must be non-null Integers, but their values are ignored and jt3.a
                // is returned whatever they hold.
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
                // Same String and int handling as case 23, only the result type differs.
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
                // The accumulator String is left unchanged, and a new String is returned on each
                // call, so the result has to be passed back as first for the next step.
                String str5 = (String) first;
                vb0 verticalAlignment = (vb0) second;
                str5.getClass();
                verticalAlignment.getClass();
                // An empty accumulator yields just the new item, so "" then X gives "X", and "X"
                // then Y gives "X, Y".
                return str5.length() == 0 ? verticalAlignment.toString() : new StringBuilder(str5).append(", ").append(verticalAlignment).toString();
            case 28:
                StringBuilder sb = (StringBuilder) first;
                // The builder is changed in place and the same instance is returned. A null value
                // is not checked here, and StringBuilder.append(Object) writes it as "null".
                wy1 value = (wy1) second;
                // Uses > 1, not > 0, so a single leading character gets no separator: "[" then a
                // gives "[a", then b gives "[a, b".
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                return sb.append(value);
            // Both arguments are null-checked but not used, and a new RequestTracker is built on
            // every call.
            case 17:
                final RemoteInstallClient remoteInstallClient2 = (RemoteInstallClient) first;
                DiParams diParams6 = (DiParams) second;
                remoteInstallClient2.getClass();
                diParams6.getClass();
                return new RequestTracker();
            // The second argument is only null-checked. RemoteQueries is looked up through first.d
            // with a null second argument, which is also how every later lookup in this method is
            // made.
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
                // The directories are looked up before AndroidContexts.f is applied to the same
                // first argument, and both go to the VfsClient constructor.
                AppDirectories directories = (AppDirectories) vfsClient2.d(Types.a(AppDirectories.class), null);
                return new VfsClient(directories, AndroidContexts.f(vfsClient2));
            case 3:
                final RemoteInstallClient execution2 = (RemoteInstallClient) first;
                DiParams diParams11 = (DiParams) second;
                execution2.getClass();
                diParams11.getClass();
                // RemoteQueries is looked up before RegistryCache, the order the constructor takes
                // them in.
                RemoteQueries registryQueries = (RemoteQueries) execution2.d(Types.a(RemoteQueries.class), null);
                RegistryClient registryClient = new RegistryClient(registryQueries, (RegistryCache) execution2.d(Types.a(RegistryCache.class), null));
                return registryClient;
            case 4:
                final RemoteInstallClient localRegistryClient2 = (RemoteInstallClient) first;
                final DiParams diParams12 = (DiParams) second;
                localRegistryClient2.getClass();
                diParams12.getClass();
                // A single RemoteQueries lookup is the only dependency here. Case 5 does the same
                // for InstallManager.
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
                // The lookups run in constructor order: ChatExporter, then ServerEventSink, with
                // the Android context passed last.
                ChatExporter chatExporter = (ChatExporter) execution9.d(Types.a(ChatExporter.class), null);
                return new ExportManager(chatExporter, (ServerEventSink) execution9.d(Types.a(ServerEventSink.class), null), AndroidContexts.f(execution9));
            case 7:
                final RemoteInstallClient execution10 = (RemoteInstallClient) first;
                DiParams diParams15 = (DiParams) second;
                execution10.getClass();
                diParams15.getClass();
                // The three dependencies are looked up in the order the OnboardingViewModel
                // constructor takes them.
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
                // Parameters are read by position, so index 0 must be a List and index 1 a String.
                // Both are read before the NetworkImageClient lookup, so a missing or mistyped
                // parameter fails before any dependency is resolved.
                final String channel = (String) diParams16.a(1, Types.a(String.class));

                NetworkImageClient focusProbe = (NetworkImageClient) execution11.d(Types.a(NetworkImageClient.class), null);
                FocusOptimizer focusOptimizer = new FocusOptimizer(focusProbe, removals, channel);

                return focusOptimizer;
            case 11:
                final RemoteInstallClient execution13 = (RemoteInstallClient) first;
                DiParams diParams18 = (DiParams) second;
                execution13.getClass();
                diParams18.getClass();
                // Only parameter 0 is read, and it must be a String.
                String string = (String) diParams18.a(0, Types.a(String.class));
                // The four lookups run in the order their results are passed to
                // WorkspaceRpcBridge, after the String parameter that is given first.
                SessionApi sessionApi = (SessionApi) execution13.d(Types.a(SessionApi.class), null);
                ConfigRepository configRepository3 = (ConfigRepository) execution13.d(Types.a(ConfigRepository.class), null);
                ChatRepository workspaceChatRepository = (ChatRepository) execution13.d(Types.a(ChatRepository.class), null);
                final WorkspaceRpcBridge workspaceRpcBridge = new WorkspaceRpcBridge(string, sessionApi, configRepository3, workspaceChatRepository, (ServerEventSink) execution13.d(Types.a(ServerEventSink.class), null));
                return workspaceRpcBridge;
            default:
                // Reached by every id with no case here, not only ids outside 0 to 28. That covers
                // 2, 8, 10, 12 to 16 and 18 to 21. For example, id 2 throws with the message
                // "Unknown id: 2".
                throw new IllegalArgumentException("Unknown id: " + this.id);
        }

    }
}
