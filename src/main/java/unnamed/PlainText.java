/*
 * Inline span carrying literal text; it is compared, hashed and printed by that text.
 */
package unnamed;

public final class PlainText implements InlineSpan {
    public final String text;

    public PlainText(String text) {
        // Calling getClass() on the argument throws NullPointerException for null text, so text is
        // never null once the constructor finishes.
        text.getClass();
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlainText)) return false;
        return Objects2.equal(this.text, ((PlainText) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Plain(text=", this.text, ")");
    }
}
