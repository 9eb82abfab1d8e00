package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/** The empty serializer array of generated serializers (kotlinx.serialization's EMPTY_SERIALIZER_ARRAY). */
public final class PluginDefaults {
    public static final KSerializer[] NO_SERIALIZERS = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
}
