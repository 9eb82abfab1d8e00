/*
 * Adds no members to kotlinx.serialization's plugin-generated descriptor; its constructor passes
 * the serial name, the owning serializer and the element count straight to the superclass.
 */
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The plugin's PluginGeneratedSerialDescriptor under another name. */
public class GeneratedDescriptor extends PluginGeneratedSerialDescriptor {
    public GeneratedDescriptor(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }
}
