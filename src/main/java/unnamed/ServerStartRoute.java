package unnamed;

/** Route of the extra dev.opencode.android.extra.START_SERVER (quick-settings tile fallback): start the server. */
public final class ServerStartRoute implements IntentRoute {
    public static final ServerStartRoute INSTANCE = new ServerStartRoute();

    private ServerStartRoute() {
    }

    @Override
    public String toString() {
        return "ServerStartRoute";
    }
}
