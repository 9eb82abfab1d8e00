/*
 * Pairs a test for whether an SSLSocket matches with fetching its adapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    yb3 getSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
