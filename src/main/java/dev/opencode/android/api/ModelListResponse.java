/*
 * Wraps a list of ModelDto entries together with an optional location object, decoded and encoded
 * through kotlinx.serialization. Both elements are optional. When they are absent, the masked
 * constructor sets location to null and data to EmptyList.INSTANCE, and serialize leaves them out
 * again when they still equal those defaults. The data list is decoded through a list serializer
 * built lazily from ModelDto.$serializer. Each entry therefore passes through ModelDto's own
 * required-field check.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.di0;
import unnamed.j71;
import kotlin.collections.EmptyList;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ModelListResponse {
    public static final Companion Companion = new Companion();
    // Lazily created serializer of the data list, indexed like the descriptor's elements.
    public static final Lazy[] $childSerializers;
    public final List<ModelDto> data;
    public final JsonObject location;

    static {
        // Slot 0 stays null because location uses JsonObjectSerializer directly. Slot 1 lines up
        // with descriptor index 1, which is data.
        Function0 dataInitializer = () -> BuiltinSerializersKt.ListSerializer(ModelDto.$serializer.INSTANCE);
        $childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, dataInitializer)};
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The descriptor indices are location 0 and data 1, the reverse of the field
            // declarations. The seen bits 1 and 2 follow these indices. Both elements are
            // optional, so an empty JSON object decodes without error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.ModelListResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("location", true);
            pluginGeneratedSerialDescriptor.addElement("data", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ModelListResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] lazySerializers = ModelListResponse.$childSerializers;
            JsonObject location = null;
            boolean decoding = true;
            List data = null;
            int seen = 0;
            while (decoding) {
                int index = input.decodeElementIndex(desc);
                // -1 ends the loop and 0 and 1 decode location and data. Any other index is passed
                // to j71.e, and the method returns null.
                if (index != -1) {
                    if (index == 0) {
                        location = (JsonObject) input.decodeNullableSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, location);
                        seen |= 1;
                    } else if (index != 1) {
                        j71.e(index);
                        return null;
                    } else {
                        // A failure in any ModelDto entry, such as a missing name, propagates out
                        // of this call and aborts the whole response.
                        data = (List) input.decodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), data);
                        seen |= 2;
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(desc);
            // With seen = 3 both decoded values are kept. With seen = 1, data falls back to
            // EmptyList.INSTANCE.
            return new ModelListResponse(seen, location, data);
        }

        public final void serialize(Encoder encoder, ModelListResponse value) {
            List data = value.data;
            JsonObject location = value.location;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] lazySerializers = ModelListResponse.$childSerializers;
            // Fields are written only when defaults are encoded or the value differs from its default.
            if (output.shouldEncodeElementDefault(desc, 0) || location != null) {
                output.encodeNullableSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, location);
            }
            // Because the check uses equals, any empty data list, not only EmptyList.INSTANCE, is
            // left out when defaults are not encoded.
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(data, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), data);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ModelListResponse) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ModelListResponse.$childSerializers;
            // The nullable wrapper marks location as accepting null. data uses the lazy list
            // serializer from slot 1.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), (KSerializer) lazySerializers[1].getValue()};
        }
    }

    /**
     * With seen = 0, as from an empty object, location is null and data is EmptyList.INSTANCE. That is the same
     * value serialize compares against before leaving data out, so such a response round-trips
     * unchanged.
     */
    public ModelListResponse(int seen, JsonObject location, List data) {
        if ((seen & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        if ((seen & 2) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = data;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModelListResponse)) {
            return false;
        }
        ModelListResponse other = (ModelListResponse) o;
        // Equality is by content, since JsonObject and List both compare their entries.
        if (!Intrinsics.areEqual(location, other.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        JsonObject location = this.location;
        // location adds 0 when it is null. data is dereferenced directly and added last, without a
        // further multiply.
        int result = (location == null ? 0 : location.hashCode()) * 31;
        return data.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ModelListResponse(location=" + location + ", data=" + data + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Returns the same instance as Companion.serializer(), typed for callers that need
     * KSerializer<ModelListResponse>.
     */
    public static KSerializer<ModelListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
