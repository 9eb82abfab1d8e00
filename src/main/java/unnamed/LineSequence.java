package unnamed;

import java.util.Iterator;

import kotlin.text.StringsKt;

/** Iterates the lines of a text, as kotlin.text's lineSequence(). */
public final class LineSequence implements Iterator<String> {
    private final Iterator<String> lines;

    public LineSequence(CharSequence text) {
        this.lines = StringsKt.lineSequence(text).iterator();
    }

    /** ChatComposablesKt's form (kind 3). */
    public LineSequence(CharSequence text, byte kind) {
        this(text);
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
