/*
 * Builds the descriptor for an array from the descriptor of its elements, after a getClass null
 * check; its serial name is the element name from b() with "Array" added, fixed at construction.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArraySerialDescriptor extends wo1 {
    public final String serialName;

    public ArraySerialDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor);
        elementDescriptor.getClass();
        this.serialName = elementDescriptor.b() + "Array";
    }

    @Override
    public final String b() {
        return this.serialName;
    }
}
