/*
 * Holds five time values for a session and converts them to and from a structured format through a
 * kotlinx.serialization serializer. Deserialization reads the encoded elements in any order and
 * records which ones appeared in a bit mask. It passes the values and the mask to the mask
 * constructor, which fills absent ones with 0 or null. Serialization writes the same five elements
 * back, leaving out any that still hold those defaults unless the encoder asks for defaults.
 * Equality, hashing and toString use all five fields.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;

@Serializable
public final class SessionTimeDto {
    /**
     * Holder whose serializer() returns the same singleton serializer as the static serializer()
     * at the end of the class.
     */
    public static final Companion Companion = new Companion();

    /**
     * created and updated are primitive longs, so an absent element and an explicit 0 end up as
     * the same value, and serialization omits both.
     */
    public final long created;

    public final long updated;

    /**
     * idle, viewed and archived are nullable; each stays null when its element is absent or
     * decoded as null.
     */
    public final Long idle;

    public final Long viewed;

    public final Long archived;

    /* Used by the serializer: each bit of seen marks a field that was read, missing ones take their defaults. */
    public SessionTimeDto(int seen, long created, long updated, Long idle, Long viewed, Long archived) {
        // Bit values follow element indexes: 1 created, 2 updated, 4 idle, 8 viewed, 16 archived.
        // For example, seen = 5 (1|4) keeps created and idle and resets the other three, whatever
        // values were passed for them.
        if ((seen & 1) == 0) {
            this.created = 0L;
        } else {
            this.created = created;
        }
        if ((seen & 2) == 0) {
            this.updated = 0L;
        } else {
            this.updated = updated;
        }
        if ((seen & 4) == 0) {
            this.idle = null;
        } else {
            this.idle = idle;
        }
        if ((seen & 8) == 0) {
            this.viewed = null;
        } else {
            this.viewed = viewed;
        }
        if ((seen & 16) == 0) {
            this.archived = null;
        } else {
            this.archived = archived;
        }
    }

    /**
     * Gives every field its default, the same result as the mask constructor with seen = 0.
     */
    public SessionTimeDto() {
        this.created = 0L;
        this.updated = 0L;
        this.idle = null;
        this.viewed = null;
        this.archived = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionTimeDto)) {
            return false;
        }
        SessionTimeDto sessionTimeDto = (SessionTimeDto) other;
        // The longs are compared with ==, and the boxed Longs through Objects2.areEqual, so two
        // nulls count as equal.
        return this.created == sessionTimeDto.created && this.updated == sessionTimeDto.updated && Objects2.areEqual(this.idle, sessionTimeDto.idle) && Objects2.areEqual(this.viewed, sessionTimeDto.viewed) && Objects2.areEqual(this.archived, sessionTimeDto.archived);
    }

    @Override
    public final int hashCode() {
        // Starts from created's hash times 31 and folds in updated through HashUtils.mixLong. Each
        // nullable field then adds its hash, or 0 when null, and the total is multiplied by 31
        // before the next field.
        int hashCode = HashUtils.mixLong(Long.hashCode(this.created) * 31, 31, this.updated);
        Long idle = this.idle;
        int hashCode2 = (hashCode + (idle == null ? 0 : idle.hashCode())) * 31;
        Long viewed = this.viewed;
        int hashCode3 = (hashCode2 + (viewed == null ? 0 : viewed.hashCode())) * 31;
        Long archived = this.archived;
        return hashCode3 + (archived != null ? archived.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SessionTimeDto(created=" + this.created + ", updated=" + this.updated + ", idle=" + this.idle + ", viewed=" + this.viewed + ", archived=" + this.archived + ")";
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of elements here fixes the indexes used by deserialize, serialize and the
            // mask bits; 5 is the element count. Passing true to addElement marks each element
            // optional, so any of them may be missing from input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionTimeDto", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("created", true);
            pluginGeneratedSerialDescriptor.addElement("updated", true);
            pluginGeneratedSerialDescriptor.addElement("idle", true);
            pluginGeneratedSerialDescriptor.addElement("viewed", true);
            pluginGeneratedSerialDescriptor.addElement("archived", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // The order matches the descriptor: two plain longs, then three longs wrapped as
            // nullable.
            return new KSerializer[]{longSerializer, longSerializer, BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer)};
        }

        @Override
        public final SessionTimeDto deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            long created = 0L;
            long updated = 0L;
            Long idle = null;
            Long viewed = null;
            Long archived = null;
            boolean reading = true;
            // Elements may arrive in any order. The loop runs until decodeElementIndex returns -1,
            // which marks the end of the structure.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // A repeated key overwrites the earlier value and sets the same bit again.
                    created = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    updated = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // The value read so far is passed as the previous value. An explicit null in
                    // the input still sets the bit, and gives null just as absence does.
                    idle = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, idle);
                    seen |= 4;
                } else if (index == 3) {
                    viewed = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, viewed);
                    seen |= 8;
                } else if (index == 4) {
                    archived = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, archived);
                    seen |= 16;
                } else {
                    // An index outside 0 to 4 goes to ErrorReporter.throwUnknownField, and no
                    // object is built.
                    ErrorReporter.throwUnknownField(index);
                    return null;
                }
            }
            // endStructure closes the structure opened by beginStructure before the result is
            // built.
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionTimeDto(seen, created, updated, idle, viewed, archived);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionTimeDto value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Each element is written only if the encoder asks for defaults or the value differs
            // from its default, which is 0 for the longs and null for the rest. With default
            // settings, created = 0 and updated = 9 writes only updated.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.created != 0L) {
                compositeEncoder.encodeLongElement(serialDescriptor, 0, value.created);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.updated != 0L) {
                compositeEncoder.encodeLongElement(serialDescriptor, 1, value.updated);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.idle != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, value.idle);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.viewed != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, value.viewed);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.archived != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, value.archived);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point from the KSerializer interface. It casts and delegates, so an
            // argument that is not a SessionTimeDto fails with ClassCastException.
            serialize(encoder, (SessionTimeDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionTimeDto> serializer() {
        return $serializer.INSTANCE;
    }
}
