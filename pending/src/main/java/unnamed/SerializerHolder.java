/*
 * Marker interface whose Companion constant exposes the saved-state serializer companion instance.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.SerializableValue$Companion;

@SerializableMarker
public interface SerializerHolder {
   SerializableValue$Companion Companion = SerializableValue$Companion.a;
}
