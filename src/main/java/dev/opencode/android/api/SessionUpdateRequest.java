/*
 * Carries an optional new title, archived flag and metadata object for a session update, and
 * serializes them with kotlinx.serialization. Every field is nullable, and null means absent.
 * Decoding fills unseen fields with null through a bit mask. Encoding drops null fields unless the
 * encoder asks for defaults, so only the fields that were set reach the output. A second
 * constructor takes a mask that names which arguments to replace with null.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.MetadataJsonSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SessionUpdateRequest {
    public static final Companion Companion = new Companion();

    /**
     * title, archived and metadata default to null. The metadata object is read and written
     * through MetadataJsonSerializer.
     */
    public final String title;

    public final Boolean archived;

    public final JsonObject metadata;

    /* Used by the serializer: each bit of seen marks a field that was read, missing ones stay null. */
    public SessionUpdateRequest(int seen, String title, Boolean archived, JsonObject metadata) {
        // Bits: 1 title, 2 archived, 4 metadata. Because the fallback is null here too, a missing
        // element and one decoded as null give the same field.
        if ((seen & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 2) == 0) {
            this.archived = null;
        } else {
            this.archived = archived;
        }
        if ((seen & 4) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
    }

    /* Each set bit of defaults replaces the matching argument with null. */
    public SessionUpdateRequest(String title, Boolean archived, JsonObject metadata, int defaults) {
        // Example: ("Chat", true, m, 6) clears archived (bit 2) and metadata (bit 4). The result
        // has title "Chat" and the other two fields null.
        this.title = (defaults & 1) != 0 ? null : title;
        this.archived = (defaults & 2) != 0 ? null : archived;
        this.metadata = (defaults & 4) != 0 ? null : metadata;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionUpdateRequest)) {
            return false;
        }
        SessionUpdateRequest sessionUpdateRequest = (SessionUpdateRequest) other;
        // All three fields compare through Objects2.areEqual, so null fields match each other.
        return Objects2.areEqual(this.title, sessionUpdateRequest.title) && Objects2.areEqual(this.archived, sessionUpdateRequest.archived) && Objects2.areEqual(this.metadata, sessionUpdateRequest.metadata);
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        // Null fields add 0. The running value is multiplied by 31 before each next field is
        // added.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.archived;
        int iHashCode2 = (iHashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        JsonObject metadata = this.metadata;
        return iHashCode2 + (metadata != null ? metadata.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SessionUpdateRequest(title=" + this.title + ", archived=" + this.archived + ", metadata=" + this.metadata + ")";
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Three optional elements. Their order sets the indexes used below: 0 title, 1
            // archived, 2 metadata.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionUpdateRequest", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("archived", true);
            pluginGeneratedSerialDescriptor.addElement("metadata", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Each element serializer is wrapped as nullable, to match the nullable fields.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MetadataJsonSerializer.INSTANCE)};
        }

        @Override
        public final SessionUpdateRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            String str = null;
            Boolean bool = null;
            JsonObject metadata = null;
            while (reading) {
                // -1 ends the loop. The nested checks send 0 to title, 1 to archived and 2 to
                // metadata. Any other index goes to ErrorReporter.throwUnknownField, and decoding
                // stops without an object.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            ErrorReporter.throwUnknownField(index);
                            return null;
                        }
                        // Each branch passes the value read so far as the previous value and sets
                        // its bit, even when the input holds an explicit null.
                        metadata = (JsonObject) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, MetadataJsonSerializer.INSTANCE, metadata);
                        seen |= 4;
                    } else {
                        bool = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, BooleanSerializer.INSTANCE, bool);
                        seen |= 2;
                    }
                } else {
                    str = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                    seen |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The mask constructor turns every unseen field into null.
            return new SessionUpdateRequest(seen, str, bool, metadata);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionUpdateRequest value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Under default settings, a request with only title set writes just the title element.
            // Null fields are written only when shouldEncodeElementDefault returns true for their
            // index.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.title != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.title);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.archived != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, BooleanSerializer.INSTANCE, value.archived);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.metadata != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, MetadataJsonSerializer.INSTANCE, value.metadata);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point; it casts to SessionUpdateRequest and delegates.
            serialize(encoder, (SessionUpdateRequest) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionUpdateRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
