/*
 * Final IndexedBase subclass; the constructor only passes count to super.
 */
package unnamed;

public final class IndexedHolder extends IndexedBase {
    public IndexedHolder(int count) {
        super(count);
    }
}
