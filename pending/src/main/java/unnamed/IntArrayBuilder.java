/*
 * Growable int buffer in which only the first count entries are live; snapshot copies just that
 * prefix into an IntArrayValue.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends PrimitiveArrayBuilder {
    public int[] data;
    public int count;

    @Override
    public final Object snapshot() {
        return new IntArrayValue(Arrays.copyOf(this.data, this.count));
    }

    @Override
    public final void ensureCapacity(int capacity) {
        int[] dataArray = this.data;
        // Grows to the larger of the requested capacity and double the current length. For
        // example, length 4 with capacity 5 gives 8, and capacity 20 gives 20.
        if (dataArray.length < capacity) {
            int newSize = capacity;
            int minBuffer = dataArray.length * 2;
            if (newSize < minBuffer) {
                newSize = minBuffer;
            }
            this.data = Arrays.copyOf(dataArray, newSize);
        }
    }

    @Override
    public final int size() {
        return this.count;
    }
}
