// Definitions of ServiceFactory left out of the container: they name classes that exist nowhere and nothing reaches them: kinds 9, 14, 17, 28 and default
package unnamed;

/**
 * Each call casts its arguments to DiScope and DiParams, null-checks both through getClass, and
 * builds the one object that kind selects.
 */
public final class ServiceFactory implements Function2 {

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        switch (this.kind) {
            case 9: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // ServerConfigStore, and SkillStore in case 14, take only the configDir of the
                // AppDirectories fetched from the scope.
                return new ServerConfigStore(((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).configDir);
            }
            case 14: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                return new SkillStore(((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null)).configDir);
            }
            case 17: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // AppPreferences needs just the Android context from the scope; ThemeStore in case
                // 28 takes no arguments.
                return new AppPreferences(AndroidContexts.context(scope));
            }
            case 28: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                return new ThemeStore();
            }
            default: {
                DiScope scope = (DiScope) receiver;
                DiParams params = (DiParams) parameters;
                scope.getClass();
                params.getClass();
                // This branch serves every kind without its own case and builds WorkspaceService
                // from AppDirectories, the context and a WorkspaceRemoteSource, each taken from
                // the scope.
                return new WorkspaceService((AppDirectories) scope.get(Types.typeOf(AppDirectories.class), null), AndroidContexts.context(scope), (WorkspaceRemoteSource) scope.get(Types.typeOf(WorkspaceRemoteSource.class), null));
            }
        }
    }
}
