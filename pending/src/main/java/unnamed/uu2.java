/*
 * Builds the list of proxies to try for a route address. The constructor asks the address's proxy
 * selector about the URL, and hasNext reports true while unused proxies remain or failedRoutes
 * holds any entry.
 */
package unnamed;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class uu2 {

    // State for negotiating the next proxy to use.
    public List proxies;
    public int nextProxyIndex;

    // State for negotiating failed routes
    public final ArrayList failedRoutes;

    public final RouteAddress address;
    public final HealthClient routeDatabase;
    public final CallClient client;
    public final boolean fromCache;

    public uu2(RouteAddress address, HealthClient routeDatabase, CallClient client, boolean fromCache) {
        // The list starts as kp0.f and is replaced before the constructor returns.
        this.proxies = kp0.f;
        ArrayList arrayList = new ArrayList();
        failedRoutes = arrayList;
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.client = client;
        this.fromCache = fromCache;
        UrlInfo httpUrl = address.url;
        // Calling getClass on client.listener throws a NullPointerException if the listener is
        // null.
        client.listener.getClass();
        URI uri = httpUrl.toUri();
        List list;
        // A URI without a host skips the selector and gets a single NO_PROXY entry.
        if (uri.getHost() == null) {
            list = ImmutableLists.of(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> proxiesOrNull = null;
            try {
                proxiesOrNull = address.proxySelector.select(uri);
            } catch (IllegalArgumentException e) {
                // Treated as no proxy list.
            }
            // A selector that throws IllegalArgumentException, returns null, or returns an empty
            // list leaves a single NO_PROXY entry.
            list = proxiesOrNull != null && !proxiesOrNull.isEmpty()
                    ? ImmutableLists.copyOf(proxiesOrNull)
                    : ImmutableLists.of(new Proxy[]{Proxy.NO_PROXY});
        }
        proxies = list;
        nextProxyIndex = 0;
        client.listener.getClass();
        // Calling getClass on proxies fails fast if the list is null.
        proxies.getClass();
    }

    public final boolean hasNext() {
        // For example, with two proxies, an index of 2 and no failed routes, this returns false.
        return nextProxyIndex < proxies.size() || !failedRoutes.isEmpty();
    }
}
