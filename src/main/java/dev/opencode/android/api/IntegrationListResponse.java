/*
 * Carries a list of IntegrationDto entries under the key data, alongside an optional location
 * object, and converts both through kotlinx.serialization. Both keys are optional: using the
 * presence bits gathered by deserialize, the constructor maps a missing location to null and a
 * missing data key to the shared empty list. serialize omits a null location and an empty list
 * unless the format requests defaults. The list serializer lives lazily in $childSerializers at
 * index 1, matching its element index. Every decoded element goes through IntegrationDto's
 * serializer, so a single entry lacking id or name fails the whole response.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.functions.Function0;
import unnamed.LocationSerializer;
import unnamed.SerializationErrors;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class IntegrationListResponse {
    /**
     * Slot 0 is null because location uses LocationSerializer directly; only slot 1 is read.
     */
    public static final Lazy[] $childSerializers;
    /**
     * Read from and written to the key data, which is index 1 in the descriptor.
     */
    public final List<IntegrationDto> entries;
    public final JsonObject location;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            return IntegrationListResponse.$serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor builder;
            builder = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.IntegrationListResponse", $serializer.INSTANCE, 2);
            // Both elements are optional, so an empty object decodes into a response with a null
            // location and no entries.
            builder.addElement("location", true);
            builder.addElement("data", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = IntegrationListResponse.$childSerializers;
            return new KSerializer[] {BuiltinSerializersKt.getNullable(LocationSerializer.INSTANCE), (KSerializer) childSerializers[1].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, IntegrationListResponse value) {
            List entries = value.entries;
            JsonObject location = value.location;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Lazy[] childSerializers = IntegrationListResponse.$childSerializers;
            // fields equal to their defaults are only written when the format asks for defaults
            if (output.shouldEncodeElementDefault(serialDesc, 0) || location != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, LocationSerializer.INSTANCE, location);
            }
            // Any empty List compares equal to EmptyList, so a decoded empty array is also left
            // out when the response is encoded again.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(entries, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 1, (KSerializer) childSerializers[1].getValue(), entries);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final IntegrationListResponse deserialize(Decoder decoder) {
            boolean decoding = true;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            Lazy[] childSerializers = IntegrationListResponse.$childSerializers;
            JsonObject location = null;
            List entries = null;
            // each bit marks a field that was present in the input
            int bits = 0;
            while (decoding) {
                int elementIndex = input.decodeElementIndex(serialDesc);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    location = (JsonObject) input.decodeNullableSerializableElement(serialDesc, 0, LocationSerializer.INSTANCE, location);
                    bits = bits | 1;
                } else if (elementIndex == 1) {
                    entries = (List) input.decodeSerializableElement(serialDesc, 1, (KSerializer) childSerializers[1].getValue(), entries);
                    bits = bits | 2;
                } else {
                    SerializationErrors.unknownField(elementIndex);
                    return null;
                }
            }
            input.endStructure(serialDesc);
            // Example: {"data":[]} sets bits = 2 and keeps the decoded empty list; {} leaves bits
            // = 0 and substitutes EmptyList, and the two results compare equal.
            return new IntegrationListResponse(bits, location, entries);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IntegrationListResponse) value);
        }
    }

    static {
        Function0 factory = () -> BuiltinSerializersKt.ListSerializer(IntegrationDto.$serializer.INSTANCE);
        // PUBLICATION mode may build the ListSerializer more than once under contention, but every
        // caller ends up with the first stored instance.
        $childSerializers = new Lazy[] {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory)};
    }

    public IntegrationListResponse(int seen1, JsonObject location, List data) {
        // When bit 1 is clear, location is null regardless of the argument passed.
        this.location = (seen1 & 1) == 0 ? null : location;
        if ((seen1 & 2) == 0) {
            this.entries = EmptyList.INSTANCE;
            return;
        }
        this.entries = data;
    }

    @Override
    public final String toString() {
        // Labels the list with its serial key, data, rather than the field name entries.
        return "IntegrationListResponse(location=" + this.location + ", data=" + this.entries + ")";
    }

    @Override
    public final int hashCode() {
        JsonObject location = this.location;
        // A null location contributes 0. The location part is multiplied by 31 before the entries
        // hash is added.
        int result = (location == null ? 0 : location.hashCode()) * 31;
        return this.entries.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegrationListResponse)) {
            return false;
        }
        IntegrationListResponse response = (IntegrationListResponse) other;
        if (!Intrinsics.areEqual(this.location, response.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entries, response.entries)) {
            return false;
        }
        return true;
    }

    public static KSerializer<IntegrationListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
