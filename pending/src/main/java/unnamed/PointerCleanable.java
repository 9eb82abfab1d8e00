/*
 * Tracks a native address and packs two counters into one atomically updated int: pointers in the
 * upper 16 bits and cleaned slots in the lower bits. Construction seeds the pointer count.
 * retainPointer and releasePointer each change one counter, and tryRetain adds a pointer only
 * while the cleaned state has not been reached. Subclasses supply expectedCount, the packed value
 * treated as complete, and cleanUp.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class PointerCleanable extends PhantomBase implements Releasable {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(PointerCleanable.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;
    public final long address;
    // upper 16 bits count pointers, lower bits count cleaned slots
    private volatile int cleanedAndPointers$volatile;

    public PointerCleanable(long address, PointerCleanable parent, int referent) {
        super(parent);
        this.address = address;
        // A referent of 2 stores 2 << 16, which is 131072, with zero cleaned.
        this.cleanedAndPointers$volatile = referent << 16;
    }

    public abstract void cleanUp(int referent, ContextElement constructed);

    public abstract int expectedCount();

    @Override
    public final boolean isCleaned() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == expectedCount() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Subtracting 65536 drops one pointer and leaves the low bits alone; true only when the
        // result equals expectedCount and getNext is non-null.
        int referenceCount = cleanedAndPointersUpdater.addAndGet(this, -65536);
        if (referenceCount == expectedCount() && getNext() != null) {
            return true;
        }
        return false;
    }

    public final void retainPointer() {
        // Adds one to the low bits; remove runs only when the new value equals expectedCount
        // exactly, so an increment past it does not repeat the call.
        int referenceCount = cleanedAndPointersUpdater.incrementAndGet(this);
        if (referenceCount == expectedCount()) {
            remove();
        }
    }

    public final boolean tryRetain() {
        Unsafe unsafe;
        long offset;
        int updated;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = cleanedAndPointersOffset;
            updated = unsafe.getIntVolatile(this, offset);
            // Returns false without change once the cleaned state holds; otherwise retries until
            // the swap adds 65536 with no concurrent write in between.
            if (updated == expectedCount() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, updated, updated + 65536));
        return true;
    }

    static {
        try {
            // The raw offset lets isCleaned and tryRetain read and swap the same volatile field
            // that the updater changes.
            cleanedAndPointersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(PointerCleanable.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
