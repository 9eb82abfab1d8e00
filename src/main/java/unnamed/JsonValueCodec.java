/*
 * Static field holding the library's shared serializer for JsonObject values.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

/** Holder of kotlinx.serialization's JsonObjectSerializer. */
public final class JsonValueCodec {
    public static final KSerializer<JsonObject> INSTANCE = JsonObjectSerializer.INSTANCE;
}
