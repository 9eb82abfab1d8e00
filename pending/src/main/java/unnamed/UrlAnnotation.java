/*
 * Text annotation wrapping a URL string; equality and hash depend solely on the URL, and toString
 * renders it as UrlAnnotation(url=...).
 */
package unnamed;

public final class UrlAnnotation implements TextAnnotation {
    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof rather than an exact class check; url must be non-null because it is
        // dereferenced here and in hashCode.
        if (!(obj instanceof UrlAnnotation) || !this.url.equals(((UrlAnnotation) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat3("UrlAnnotation(url=", this.url, ")");
    }
}
