/*
 * Represents an inbox user with three string fields, mapped to the keys id, sessionID and type,
 * and converts it through kotlinx.serialization. All three keys are optional. deserialize sets one
 * presence bit per key it reads, and the constructor fills each missing key with a default: empty
 * text for id and sessionID, and "user" for type. serialize drops any field still equal to its
 * default unless the format requests defaults. As a result, an object holding only default values
 * encodes as an empty structure under formats that omit defaults.
 */
package dev.opencode.android.api;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.HashCodes;
import unnamed.SerializationErrors;
import unnamed.StringBuilders;
import unnamed.SynthesizedDeclaration;

@Serializable
public final class InboxUserDto {
    /**
     * Read from and written to the key sessionID, which is element index 1.
     */
    public final String sessionId;
    public final String type;
    /**
     * Read from and written to the key id, not userId; this is element index 0.
     */
    public final String userId;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            return InboxUserDto.$serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor builder;
            builder = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.InboxUserDto", $serializer.INSTANCE, 3);
            // The order of these calls fixes the indices used by serialize, deserialize and the
            // constructor's bit tests: id is 0 (bit 1), sessionID is 1 (bit 2), type is 2 (bit 4).
            builder.addElement("id", true);
            builder.addElement("sessionID", true);
            builder.addElement("type", true);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // All three elements are plain strings, so one StringSerializer instance fills every
            // slot and no lazy cache is kept.
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, InboxUserDto value) {
            String type = value.type;
            String sessionId = value.sessionId;
            String userId = value.userId;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // fields equal to their defaults are only written when the format asks for defaults
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(userId, "")) {
                output.encodeStringElement(serialDesc, 0, userId);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(sessionId, "")) {
                output.encodeStringElement(serialDesc, 1, sessionId);
            }
            // Example: a type of "user" matches the default and is omitted unless defaults are
            // requested; any other text is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(type, "user")) {
                output.encodeStringElement(serialDesc, 2, type);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final InboxUserDto deserialize(Decoder decoder) {
            String userId = null;
            boolean decoding = true;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String sessionId = null;
            String type = null;
            // each bit marks a field that was present in the input
            int bits = 0;
            while (decoding) {
                int elementIndex = input.decodeElementIndex(serialDesc);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    userId = input.decodeStringElement(serialDesc, 0);
                    bits = bits | 1;
                } else if (elementIndex == 1) {
                    sessionId = input.decodeStringElement(serialDesc, 1);
                    bits = bits | 2;
                } else if (elementIndex == 2) {
                    type = input.decodeStringElement(serialDesc, 2);
                    bits = bits | 4;
                } else {
                    SerializationErrors.unknownField(elementIndex);
                    return null;
                }
            }
            input.endStructure(serialDesc);
            // Example: input {"id":"u1"} leaves bits = 1, so sessionId becomes empty text and type
            // becomes "user".
            return new InboxUserDto(bits, userId, sessionId, type);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (InboxUserDto) value);
        }
    }

    /**
     * Parameter names follow the serial keys. seen1 is the presence mask, and a clear bit selects
     * the default regardless of the argument passed.
     */
    public InboxUserDto(int seen1, String id, String sessionID, String type) {
        if ((seen1 & 1) == 0) {
            this.userId = "";
        } else {
            this.userId = id;
        }
        if ((seen1 & 2) == 0) {
            this.sessionId = "";
        } else {
            this.sessionId = sessionID;
        }
        if ((seen1 & 4) == 0) {
            this.type = "user";
            return;
        }
        this.type = type;
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(StringBuilders.build("InboxUserDto(id=", this.userId, ", sessionID=", this.sessionId, ", type="), this.type, ")");
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields that equals compares, which keeps hashCode consistent with
        // equals.
        int result = HashCodes.mixString(this.userId.hashCode() * 31, this.sessionId, 31);
        return this.type.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InboxUserDto)) {
            return false;
        }
        InboxUserDto dto = (InboxUserDto) other;
        if (!Intrinsics.areEqual(this.userId, dto.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, dto.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, dto.type)) {
            return false;
        }
        return true;
    }

    public static KSerializer<InboxUserDto> serializer() {
        return $serializer.INSTANCE;
    }
}
