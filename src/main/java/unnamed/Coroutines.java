package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/** The empty serializer array of generated serializers (kotlinx.serialization's EMPTY_SERIALIZER_ARRAY). */
public final class Coroutines {
    public static final KSerializer[] EMPTY_SERIALIZERS = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    /** kotlinx.coroutines' launch (the name the decompiled callers use). */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int defaults) {
        return RuntimeSupport.launch(scope, context, start, block, defaults);
    }
}
