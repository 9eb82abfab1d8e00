package unnamed

import java.net.ServerSocket
import java.net.URLDecoder

// Google sign-in for Drive, the types its steps share: the loopback redirect server (its accept loop is AppTaskLambda
// kind 8), the redirect URI and the PKCE values (the consent URL is built by ActionContinuation kind 5).

/** The Drive sign-in's redirect target, http://127.0.0.1:<port>/<path> of the CallbackServer. */
class DriveConfig(@JvmField val redirectUri: String)

/** The PKCE verifier (its S256 hash goes into the consent URL) and the state the redirect must bring back. */
class PkceParams(@JvmField val verifier: String, @JvmField val state: String)

/** Opens the consent page (a Custom Tab on the phone). */
fun interface OAuthFlow {
    fun open(url: String)
}

/** The query parameters of the redirect request a route matched. */
class RouteMatch(@JvmField val params: Map<String, String>)

/**
 * The loopback server the consent page redirects to: it answers the first request whose line starts with one of routes
 * (for example "GET /oauth2callback") with a redirect to redirectUrl, every other request with 404.
 */
class CallbackServer(@JvmField val serverSocket: ServerSocket, @JvmField val routes: List<String>, @JvmField val redirectUrl: String)

/** The page sent with the redirect after the consent came back. */
object ResponseRenderer {
    fun render(match: RouteMatch): String =
        if (match.params.containsKey("error")) "<!doctype html><p>Google Drive was not connected. You can close this page.</p>"
        else "<!doctype html><p>Google Drive is connected. You can close this page.</p>"
}

/** Matches an HTTP request line ("GET /path?query HTTP/1.1") against the routes; null when none matches. */
fun matchRoute(line: String, routes: List<String>): RouteMatch? {
    val target = line.split(' ').getOrNull(1) ?: return null
    if (routes.none { line.startsWith("$it ") || line.startsWith("$it?") }) return null
    val query = target.substringAfter('?', "")
    val params = query.split('&').filter { it.isNotEmpty() }.associate { pair ->
        URLDecoder.decode(pair.substringBefore('='), "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
    }
    return RouteMatch(params)
}
