/*
 * Wraps a single IntegrationDto under the key data together with an optional location object, and
 * converts the pair through kotlinx.serialization. Decoding accepts the keys in any order and sets
 * presence bits, which the constructor uses to reject input without data. location passes through
 * LocationSerializer as a nullable value and falls back to null when absent. Encoding writes
 * location only when it is non-null or defaults are requested. It then always writes data with
 * IntegrationDto's own serializer, so the nested id and name requirements apply inside it.
 */
package dev.opencode.android.api;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.json.JsonObject;

import unnamed.LocationSerializer;
import unnamed.SerializationErrors;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class IntegrationEnvelope {
    /**
     * Required: construction fails when the data bit is clear in seen1.
     */
    public final IntegrationDto data;
    /**
     * Null when the key is absent, and also when it is decoded as an explicit null through the
     * nullable path.
     */
    public final JsonObject location;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            return IntegrationEnvelope.$serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor builder;
            // location is index 0 and optional; data is index 1 and required, so bit 2 is the one
            // the constructor checks.
            builder = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.IntegrationEnvelope", $serializer.INSTANCE, 2);
            builder.addElement("location", true);
            builder.addElement("data", false);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // location is wrapped in a nullable serializer. No lazy cache is kept here because
            // both serializers already exist as singletons.
            return new KSerializer[] {BuiltinSerializersKt.getNullable(LocationSerializer.INSTANCE), IntegrationDto.$serializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, IntegrationEnvelope value) {
            JsonObject location = value.location;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // a missing location is only written when the format asks for defaults
            if (output.shouldEncodeElementDefault(serialDesc, 0) || location != null) {
                // The nullable variant allows an explicit null to be written when the format
                // requests defaults.
                output.encodeNullableSerializableElement(serialDesc, 0, LocationSerializer.INSTANCE, location);
            }
            output.encodeSerializableElement(serialDesc, 1, IntegrationDto.$serializer.INSTANCE, value.data);
            output.endStructure(serialDesc);
        }

        @Override
        public final IntegrationEnvelope deserialize(Decoder decoder) {
            boolean decoding = true;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            JsonObject location = null;
            IntegrationDto data = null;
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
                    data = (IntegrationDto) input.decodeSerializableElement(serialDesc, 1, IntegrationDto.$serializer.INSTANCE, data);
                    bits = bits | 2;
                } else {
                    SerializationErrors.unknownField(elementIndex);
                    return null;
                }
            }
            input.endStructure(serialDesc);
            // Example: {"data":{...}} yields bits = 2, so location is null; {"location":{...}}
            // alone yields bits = 1 and the constructor throws.
            return new IntegrationEnvelope(bits, location, data);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IntegrationEnvelope) value);
        }
    }

    public IntegrationEnvelope(int seen1, JsonObject location, IntegrationDto data) {
        // data is required
        if (2 != (seen1 & 2)) {
            // Throws MissingFieldException naming data whenever bit 2 of seen1 is clear.
            PluginExceptionsKt.throwMissingFieldException(seen1, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen1 & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        this.data = data;
    }

    @Override
    public final String toString() {
        return "IntegrationEnvelope(location=" + this.location + ", data=" + this.data + ")";
    }

    @Override
    public final int hashCode() {
        JsonObject location = this.location;
        // A null location contributes 0, so when location is null the result depends on data
        // alone.
        int result = (location == null ? 0 : location.hashCode()) * 31;
        return this.data.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegrationEnvelope)) {
            return false;
        }
        IntegrationEnvelope envelope = (IntegrationEnvelope) other;
        if (!Intrinsics.areEqual(this.location, envelope.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, envelope.data)) {
            return false;
        }
        return true;
    }

    public static KSerializer<IntegrationEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
