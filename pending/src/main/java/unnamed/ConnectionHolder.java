/*
 * Pairs a fixed owner with a volatile session and helper that may be replaced later.
 */
package unnamed;

public final class ConnectionHolder {
    public final ConnectionOwner owner;
    public volatile ServerDispatcher session;
    public volatile InputMethodHelper helper;

    public ConnectionHolder(ConnectionOwner owner) {
        this.owner = owner;
    }
}
