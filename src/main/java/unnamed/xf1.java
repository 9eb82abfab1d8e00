package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

/** Holder of kotlinx.serialization's JsonElementSerializer. */
public final class xf1 {
    public static final KSerializer<JsonElement> a = JsonElementSerializer.INSTANCE;
}
