/*
 * Wraps a non-null InputStream and describes itself as the class's simple name followed by the
 * stream's own text in brackets.
 */
package unnamed;

import java.io.InputStream;
import java.util.Objects;

public final class StreamSource extends ImageScales {
    public final Object stream;

    public StreamSource(InputStream stream) {
        // A null stream throws NullPointerException with the message origin.
        Objects.requireNonNull(stream, "origin");
        this.stream = stream;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StreamSource.class.getSimpleName());
        sb.append("[");
        Object origin = this.stream;
        sb.append(origin.toString());
        sb.append("]");
        return sb.toString();
    }
}
