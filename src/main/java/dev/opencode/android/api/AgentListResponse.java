/*
 * Wraps the list of agents returned under the key "data". The list's serializer is built lazily
 * and shared by every path that needs it. When "data" is absent, the shared `EmptyLists.INSTANCE`
 * stands in. When encoding, a list equal to that default is omitted unless the format wants
 * defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.EmptyLists;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.PluginDescriptor;
import unnamed.RuntimeSupport;
import unnamed.SerializableClass;
import unnamed.SerializerAnnotation;

@SerializableClass
public final class AgentListResponse {
    public static final Companion Companion = new Companion();
    /**
     * The list-of-`AgentDto` serializer is created on the first `getValue` and then reused by
     * `childSerializers`, `deserialize` and `serialize`.
     */
    public static final Lazy[] serializers = {MapUtils.lazy(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(AgentDto.$serializer.INSTANCE))};
    public final List<AgentDto> data;

    /**
     * Only bit 1 matters. Without it `data` is the shared empty list rather than null, so callers
     * can iterate it directly.
     */
    public AgentListResponse(int i, List list) {
        if ((i & 1) == 0) {
            this.data = EmptyLists.INSTANCE;
        } else {
            this.data = list;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentListResponse)) {
            return false;
        }
        return Objects2.equal(this.data, ((AgentListResponse) obj).data);
    }

    public final int hashCode() {
        // Delegates to the list's own hash, matching the list equality used in `equals`.
        return this.data.hashCode();
    }

    public final String toString() {
        List<AgentDto> list = this.data;
        return "AgentListResponse(data=" + list + ")";
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginDescriptor pluginDescriptor = new PluginDescriptor("dev.opencode.android.api.AgentListResponse", INSTANCE, 1);
            pluginDescriptor.addElement("data", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) AgentListResponse.serializers[0].getValue()};
        }

        @Override
        public final AgentListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializerArr = AgentListResponse.serializers;
            boolean reading = true;
            int mask = 0;
            List list = null;
            // With a single element, a hit sets `mask` to exactly 1 rather than OR-ing. A repeated
            // "data" key decodes again, with the earlier list passed as the previous value.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    list = (List) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializerArr[0].getValue(), list);
                    mask = 1;
                } else {
                    // Any index other than -1 or 0 is rejected as an unknown field.
                    ErrorReporter.throwUnknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new AgentListResponse(mask, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AgentListResponse value) {
            encoder.getClass();
            value.getClass();
            List list = value.data;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializerArr = AgentListResponse.serializers;
            // The list is compared with the default via `Objects2.equal`. Only a list judged equal
            // to `EmptyLists.INSTANCE` is dropped, and only when defaults are not forced.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.equal(list, EmptyLists.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializerArr[0].getValue(), list);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return RuntimeSupport.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AgentListResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<AgentListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
