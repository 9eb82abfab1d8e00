/*
 * Iterates a flat array in which each key sits directly before its value, and yields one
 * MapStoreEntry per pair.
 */
package unnamed;

public final class PairIterator extends ArrayIterator {

    public final MapStore owner;

    public PairIterator(MapStore owner) {
        this.owner = owner;
    }

    @Override
    public final Object next() {
        // The index moves by two on each call. At index 4, the entry comes from slots 4 and 5, and
        // the index is left at 6.
        int index = this.index;
        this.index = index + 2;

        // keys and values are stored side by side
        Object key = this.array[index];
        Object value = this.array[index + 1];
        MapStore store = this.owner;
        return new MapStoreEntry(store, key, value);
    }
}
