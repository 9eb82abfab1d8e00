/*
 * Value object for an HTTP request: method, path, query map, ordered header map and raw body
 * bytes. Equality and hashing compare the body by content through Arrays rather than by array
 * reference, and toString prints the body as a list of byte values.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public final String method;
    public final String path;
    public final Map query;
    public final LinkedHashMap headers;
    public final byte[] body;

    public HttpRequest(String method, String path, Map query, LinkedHashMap headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HttpRequest)) return false;
        HttpRequest other = (HttpRequest) obj;
        // Arrays.equals compares body contents, so two requests holding distinct but identical
        // byte arrays are equal, and two null bodies are equal too.
        return this.method.equals(other.method) && this.path.equals(other.path) && this.query.equals(other.query) && this.headers.equals(other.headers) && Arrays.equals(this.body, other.body);
    }

    @Override
    public final int hashCode() {
        int result = this.method.hashCode();
        int result2 = HashUtils.mixString(result * 31, this.path, 31) + this.query.hashCode();
        // Combines method, path, query, headers and body in that order with multiplier 31.
        // Arrays.hashCode makes the hash agree with the content-based equals, and a null body
        // hashes to 0.
        return Arrays.hashCode(this.body) + (this.headers.hashCode() + result2 * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HttpRequest(method=");
        sb.append(this.method);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", headers=");
        sb.append(this.headers);
        sb.append(", body=");
        String result = Arrays.toString(this.body);
        return StringBuilders.finish(sb, result, ")");
    }
}
