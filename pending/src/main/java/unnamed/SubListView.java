/*
 * Window over a b0 list that keeps the source, a start offset and a size, and maps each of its
 * indices onto the source.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends b0 implements RandomAccess {
    public final b0 source;
    public final int offset;
    public final int size;

    public SubListView(b0 source, int offset, int endIndex) {
        super(0);
        this.source = source;
        this.offset = offset;

        q9.n(offset, endIndex, source.a());
        this.size = endIndex - offset;
    }

    @Override
    public final int a() {
        return this.size;
    }

    /**
     * An index out of range goes to ErrorReporter.j and yields null; otherwise offset 2 and index
     * 1 read source.get(3).
     */
    @Override
    public final Object get(int index) {
        int i = this.size;
        if (index < 0 || index >= i) {
            ErrorReporter.j("index: " + index + ", size: " + i);
            return null;
        }

        return this.source.get(this.offset + index);
    }

    /**
     * A nested view is built on the same source: subList(1, 3) of a view at offset 2 covers source
     * indices 3 up to 5.
     */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        q9.n(fromIndex, toIndex, this.size);
        int i = this.offset;
        return new SubListView(this.source, fromIndex + i, toIndex + i);
    }
}
