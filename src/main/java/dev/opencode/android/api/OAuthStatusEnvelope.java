/*
 * Converts a JSON object with an optional location and a required nested data object to an
 * immutable value and back. Its $serializer reads location with JsonValueSerializer and delegates
 * data to OAuthStatusDto's serializer, so both classes' rules apply in one pass. Decoding builds a
 * mask of the elements read and hands it to the mask constructor, which throws when data is
 * absent. Encoding skips a null location unless defaults are requested and always writes data.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.FieldChecks;
import unnamed.GeneratedDescriptor;
import unnamed.HiddenApi;
import unnamed.JsonValueSerializer;
import unnamed.Objects2;
import unnamed.PluginSerializer;
import unnamed.SerialModel;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Wraps an {@link OAuthStatusDto} together with an optional location value.
 */
@SerialModel
public final class OAuthStatusEnvelope {
    /**
     * Both this companion's serializer() and the static serializer() return $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    public final JsonObject location;

    /**
     * Non-null whenever decoding succeeds, because the constructor requires bit 1.
     */
    public final OAuthStatusDto data;

    // Used by the serializer; bit n of the mask is set when element n was read.
    public OAuthStatusEnvelope(int i, JsonObject location, OAuthStatusDto oAuthStatusDto) {
        // Here the required element is index 1 (data), not index 0. A mask of 1, with only
        // location read, fails the check. The throw null keeps the constructor from continuing if
        // the call returns.
        if (2 != (i & 2)) {
            FieldChecks.throwMissingFields(i, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        // Assigned without a null fallback, because reaching this line means bit 1 was set.
        this.data = oAuthStatusDto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OAuthStatusEnvelope)) return false;
        OAuthStatusEnvelope that = (OAuthStatusEnvelope) other;
        if (!Objects2.areEqual(this.location, that.location)) return false;
        if (!Objects2.areEqual(this.data, that.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null location counts as 0. data contributes through OAuthStatusDto.hashCode, so nested
        // field changes alter the envelope hash.
        int result = location == null ? 0 : location.hashCode();
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OAuthStatusEnvelope(location=" + location + ", data=" + data + ")";
    }

    @HiddenApi
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;

        public static final int $stable = 0;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Index 0 is a nullable JSON value for location, and index 1 is the non-nullable
            // nested serializer for data.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(JsonValueSerializer.INSTANCE), OAuthStatusDto.$serializer.INSTANCE};
        }

        @Override
        public OAuthStatusEnvelope deserialize(Decoder decoder) {
            decoder.getClass();
            int i = 0;
            JsonObject location = null;
            OAuthStatusDto oAuthStatusDto = null;
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is passed to unknownIndex, and decoding
                        // returns without an object.
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // The nested decode runs OAuthStatusDto's own mask checks, so an inner object
                    // without status fails there before this envelope is built.
                    oAuthStatusDto = (OAuthStatusDto) input.decodeSerializableElement(serialDescriptor, 1, OAuthStatusDto.$serializer.INSTANCE, oAuthStatusDto);
                    i |= 2;
                } else {
                    location = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 0, JsonValueSerializer.INSTANCE, location);
                    i |= 1;
                }
            }
            input.endStructure(serialDescriptor);
            // The mask decides which of location and data are kept.
            return new OAuthStatusEnvelope(i, location, oAuthStatusDto);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, OAuthStatusEnvelope value) {
            encoder.getClass();
            value.getClass();
            JsonObject location = value.location;
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A null location is written only when shouldEncodeElementDefault asks for defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || location != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, JsonValueSerializer.INSTANCE, location);
            }
            // data is written unconditionally, matching its required flag in the descriptor.
            output.encodeSerializableElement(serialDescriptor, 1, OAuthStatusDto.$serializer.INSTANCE, value.data);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (OAuthStatusEnvelope) value);
        }

        static {
            // Two elements. Their order in the descriptor sets the indexes the decode loop
            // switches on.
            int i = 2;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            GeneratedDescriptor serialDescriptor = new GeneratedDescriptor("dev.opencode.android.api.OAuthStatusEnvelope", serializer, i);
            serialDescriptor.addElement("location", true);
            serialDescriptor.addElement("data", false);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<OAuthStatusEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
