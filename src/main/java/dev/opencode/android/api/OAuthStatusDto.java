/*
 * Converts a JSON object with keys status, message and time to an immutable value and back, using
 * the nested $serializer singleton. Decoding reads elements by index and records each one in an
 * int mask. It then passes the values and the mask to the mask constructor, which rejects a
 * missing status and sets absent optional fields to null. Encoding always writes status, and
 * writes the two optional fields only when they are non-null or when the encoder asks for
 * defaults.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Status of an OAuth flow: a required status, an optional message and an optional time value.
 */
@SerialModel
public final class OAuthStatusDto {
    /**
     * Companion.serializer() and the static serializer() at the bottom both return the same
     * $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    public final String status;

    public final String message;

    /**
     * Decoded through JsonValueSerializer and null when the time key is absent or holds null.
     */
    public final JsonObject time;

    // Used by the serializer; bit n of the mask is set when element n was read.
    public OAuthStatusDto(int i, String status, String message, JsonObject time) {
        // Bit 0 stands for status, the only required element. With mask 6 (message and time read,
        // status not), this check fails and the missing-fields call runs. The throw null after it
        // stops the constructor from falling through with status unset.
        if (1 != (i & 1)) {
            FieldChecks.throwMissingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
        // Bits 1 and 2 gate message and time. For example, mask 5 (status and time read) leaves
        // message null even if a non-null argument was passed.
        if ((i & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((i & 4) == 0) {
            this.time = null;
        } else {
            this.time = time;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OAuthStatusDto)) return false;
        OAuthStatusDto that = (OAuthStatusDto) other;
        if (!Objects2.areEqual(this.status, that.status)) return false;
        if (!Objects2.areEqual(this.message, that.message)) return false;
        if (!Objects2.areEqual(this.time, that.time)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with multiplier 31, counting a null optional field as 0, so
        // objects that are equal under equals get the same hash.
        int result = status.hashCode();
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + (time == null ? 0 : time.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OAuthStatusDto(status=" + status + ", message=" + message + ", time=" + time + ")";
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
            // Array order must match the descriptor indexes: 0 is status, 1 is nullable message, 2
            // is nullable time.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(JsonValueSerializer.INSTANCE)};
        }

        @Override
        public OAuthStatusDto deserialize(Decoder decoder) {
            // getClass() only forces a NullPointerException on a null decoder before any structure
            // is opened.
            decoder.getClass();
            int i = 0;
            String status = null;
            String message = null;
            JsonObject time = null;
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE. Keys can arrive in any order, so each branch
                // sets its own mask bit instead of relying on position.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // An index outside 0..2 goes to unknownIndex, and decoding stops
                            // without building an object.
                            ErrorReporter.unknownIndex(index);
                            return null;
                        }
                        // The current time value is passed as the previous value, so a repeated
                        // key is decoded on top of it.
                        time = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 2, JsonValueSerializer.INSTANCE, time);
                        i |= 4;
                    } else {
                        message = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, message);
                        i |= 2;
                    }
                } else {
                    status = input.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                }
            }
            input.endStructure(serialDescriptor);
            // Required-field checking happens in the mask constructor, so input without status
            // fails only after endStructure has run.
            return new OAuthStatusDto(i, status, message, time);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, OAuthStatusDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            String status = value.status;
            JsonObject time = value.time;
            String message = value.message;
            output.encodeStringElement(serialDescriptor, 0, status);
            // A null message is left out unless shouldEncodeElementDefault reports that the format
            // wants default values written. A non-null message is always written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || message != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, message);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || time != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, JsonValueSerializer.INSTANCE, time);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (OAuthStatusDto) value);
        }

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor is given
            // the serializer itself.
            int i = 3;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            GeneratedDescriptor serialDescriptor = new GeneratedDescriptor("dev.opencode.android.api.OAuthStatusDto", serializer, i);
            // The false flag on status and true on message and time match the constructor, which
            // requires only bit 0.
            serialDescriptor.addElement("status", false);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("time", true);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<OAuthStatusDto> serializer() {
        return $serializer.INSTANCE;
    }
}
