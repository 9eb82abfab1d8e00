/*
 * Presents the values of a map builder as a collection. Kind 0 wraps a HashMapBuilder and any
 * other kind a TrieMapBuilder; each method switches on kind and casts backing to match. Adding is
 * refused, while clearing, removing and retaining change the backing map directly.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class WrapperCollection extends AbstractCollection implements Collection, MarkerCollection {
    public final byte kind;
    public final Object backing;

    /**
     * backing must be the builder type that kind selects, or every method that casts it throws
     * ClassCastException.
     */
    public WrapperCollection(Object obj, byte b) {
        this.kind = b;
        this.backing = obj;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        // Kind 0 fails on a null argument at getClass and otherwise throws. Other kinds go through
        // AbstractCollection.addAll, which calls add for each element, so only an empty argument
        // returns false without throwing.
        switch (this.kind) {
            case 0:
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((HashMapBuilder) this.backing).clear();
                break;
            default:
                ((TrieMapBuilder) this.backing).clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                return ((HashMapBuilder) this.backing).containsValue(element);
            default:
                return ((TrieMapBuilder) this.backing).containsValue(element);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((HashMapBuilder) this.backing).isEmpty();
            default:
                // AbstractCollection.isEmpty tests size() == 0, which reads the trie builder's
                // size.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new HashMapBuilderIterator((HashMapBuilder) this.backing, (byte) 2);
            default:
                TrieMapBuilder map = (TrieMapBuilder) this.backing;
                // The values iterator is given eight entry iterators, each created with mode 2,
                // the same mode passed to the hash-builder iterator.
                TrieNodeIterator[] iterators = new TrieNodeIterator[8];
                for (int i = 0; i < 8; i++) {
                    iterators[i] = new TrieNodeEntryIterator((byte) 2);
                }
                return new TrieMapValuesIterator(map, iterators);
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                HashMapBuilder builder = (HashMapBuilder) this.backing;
                // The mutability check runs before the search, even when the element turns out to
                // be absent.
                builder.checkIsMutable();
                int index = builder.findValue(element);
                // A negative index means no value matched. Otherwise a single matching entry is
                // removed, so duplicate values need repeated calls.
                if (index < 0) {
                    return false;
                }
                builder.removeEntryAt(index);
                return true;
            default:
                return super.remove(element);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                ((HashMapBuilder) this.backing).checkIsMutable();
                // After the null and mutability checks, the inherited version walks iterator() and
                // removes each value the argument contains; retainAll below keeps only those
                // values.
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                ((HashMapBuilder) this.backing).checkIsMutable();
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((HashMapBuilder) this.backing).size;
            default:
                return ((TrieMapBuilder) this.backing).size;
        }
    }
}
