/*
 * Holds cursor state for walking the slots of a HashStore, which is reached through map, with
 * fail-fast checks against the store's modCount. skipEmptySlots moves nextIndex to the next
 * occupied slot, hasNext tests nextIndex against the store length, and remove deletes the slot at
 * lastReturned. The no-argument constructor sets up the shared SharedRegistry instance if none
 * exists yet.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class AbstractHashIterator {
    public int nextIndex;
    public int lastReturned;
    public int expectedModCount;
    public Object map;

    public AbstractHashIterator() {
        // The registry is created only when no instance has been set, so later iterators reuse the
        // same one.
        if (SharedRegistry.instance == null) {
            SharedRegistry.instance = new SharedRegistry((byte) 25);
        }
    }

    public int readShort(int index) {
        if (index >= this.expectedModCount) return 0;
        return ((ByteBuffer) this.map).getShort(this.lastReturned + index);
    }

    public void checkForComodification() {
        if (((HashStore) this.map).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void skipEmptySlots() {
        while (true) {
            int i = this.nextIndex;
            HashStore owner = (HashStore) this.map;
            // A negative slot value marks an empty slot, and the loop stops at the first
            // non-negative slot or at length; with slots {-1, -1, 5} and nextIndex 0 it stops at
            // 2.
            if (i >= owner.length || owner.slots[i] >= 0) break;
            this.nextIndex = i + 1;
        }
    }

    public boolean hasNext() {
        return this.nextIndex < ((HashStore) this.map).length;
    }

    public void remove() {
        HashStore owner = (HashStore) this.map;
        this.checkForComodification();
        int i = this.lastReturned;
        // A lastReturned of -1 means no element is pending. It is reset after each removal, so a
        // second remove without next() reaches the failure below.
        if (i != -1) {
            owner.checkMutable();
            owner.removeAt(i);
            this.lastReturned = -1;
            // Resyncing with the store's new modCount keeps this iterator's own removal from
            // tripping checkForComodification later.
            this.expectedModCount = owner.modCount;
            return;
        }
        ErrorReporter.fail("Call next() before removing element from the iterator.");
    }

    // Variant that skips the shared registry setup.
    public AbstractHashIterator(int i) {
    }
}
