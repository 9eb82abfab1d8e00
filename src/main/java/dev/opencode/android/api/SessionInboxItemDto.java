/*
 * Holds one inbox entry of a session: non-null string fields id, sessionID and type, an optional
 * delivery string, and an optional SessionInboxPayloadDto, with a generated kotlinx.serialization
 * serializer. Decoding reads the first three with the plain string decoder and the last two as
 * nullable elements, builds a five-bit presence mask, and the mask constructor fills in "" or null
 * for keys that were absent. Encoding mirrors this: a string is skipped when it equals "", and a
 * nullable field is skipped when it is null, unless the format requests default values.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import unnamed.HashUtils;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class SessionInboxItemDto {
    public static final Companion Companion = new Companion();
    /**
     * Optional and nullable; left null when the key is missing.
     */
    public final String delivery;
    /**
     * For instances built by the mask constructor, this is "" when the key was absent, not null;
     * hashCode relies on this when it calls id.hashCode() directly.
     */
    public final String id;
    public final SessionInboxPayloadDto payload;
    public final String sessionID;
    public final String type;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInboxItemDto)) {
            return false;
        }
        SessionInboxItemDto sessionInboxItemDto = (SessionInboxItemDto) obj;
        if (!Objects2.areEqual(this.id, sessionInboxItemDto.id)) {
            return false;
        }
        if (!Objects2.areEqual(this.sessionID, sessionInboxItemDto.sessionID)) {
            return false;
        }
        if (!Objects2.areEqual(this.type, sessionInboxItemDto.type)) {
            return false;
        }
        if (!Objects2.areEqual(this.delivery, sessionInboxItemDto.delivery)) {
            return false;
        }
        return Objects2.areEqual(this.payload, sessionInboxItemDto.payload);
    }

    public int hashCode() {
        // Starts the base-31 chain with id's hash, then folds in sessionID and type through
        // ArcPaths.addHash with a factor of 31. After that, delivery's hash is added with null
        // counting as 0, and the sum is multiplied by 31.
        int c = ArcPaths.addHash(ArcPaths.addHash(this.id.hashCode() * 31, this.sessionID, 31), this.type, 31);
        String delivery = this.delivery;
        int deliveryHash = (c + (delivery == null ? 0 : delivery.hashCode())) * 31;
        SessionInboxPayloadDto payload = this.payload;
        int payloadHash = 0;
        if (payload != null) {
            // The payload is hashed through its text field rather than through payload.hashCode();
            // a null payload contributes 0.
            payloadHash = payload.text.hashCode();
        }
        return deliveryHash + payloadHash;
    }

    public String toString() {
        String id = this.id;
        String sessionID = this.sessionID;
        String type = this.type;
        String delivery = this.delivery;
        SessionInboxPayloadDto payload = this.payload;
        // Fields appear in serial order id, sessionID, type, delivery, payload, and the payload is
        // appended through its own toString.
        StringBuilder builder = HashUtils.concatToBuilder("SessionInboxItemDto(id=", id, ", sessionID=", sessionID, ", type=");
        HashUtils.appendAll(builder, type, ", delivery=", delivery, ", payload=");
        builder.append(payload);
        builder.append(")");
        return builder.toString();
    }

    // Bit i of mask is set when the i-th serial field was present; absent strings default to "" or null.
    public SessionInboxItemDto(int mask, String id, String sessionID, String type, String delivery, SessionInboxPayloadDto payload) {
        if ((mask & 1) == 0) {
            // An absent id becomes "", which is also the value that serialize treats as the
            // default to omit, so the empty string round-trips as a missing key.
            this.id = "";
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            this.sessionID = "";
        } else {
            this.sessionID = sessionID;
        }
        if ((mask & 4) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((mask & 8) == 0) {
            // Unlike the first three strings, delivery defaults to null, matching its nullable
            // serializer and the null check in serialize.
            this.delivery = null;
        } else {
            this.delivery = delivery;
        }
        if ((mask & 16) == 0) {
            this.payload = null;
        } else {
            this.payload = payload;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Positions match indices 0–4. The first three strings use StringSerializer.INSTANCE directly, while
            // delivery and payload are wrapped by BuiltinSerializersKt.b; deserialize follows the
            // same split.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(SessionInboxPayloadDto.$serializer.INSTANCE)};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionInboxItemDto", instance, 5);
            // Element order fixes indices 0 id, 1 sessionID, 2 type, 3 delivery, 4 payload, and
            // every element is flagged optional. Changing the order means updating the index
            // checks, the mask bits and childSerializers together.
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("sessionID", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("delivery", true);
            generatedDescriptor.addElement("payload", true);
            descriptor = generatedDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, SessionInboxItemDto sessionInboxItemDto) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // The comparison is against "", not null. An item with id "" is written without an
            // "id" key unless defaults are encoded, and it reads back as "" through the
            // constructor.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.areEqual(sessionInboxItemDto.id, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 0, sessionInboxItemDto.id);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.areEqual(sessionInboxItemDto.sessionID, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 1, sessionInboxItemDto.sessionID);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Objects2.areEqual(sessionInboxItemDto.type, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 2, sessionInboxItemDto.type);
            }
            // The nullable fields use a null check instead of the "" comparison. For example,
            // delivery null and payload set produce only the "payload" key among the two.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || sessionInboxItemDto.delivery != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, sessionInboxItemDto.delivery);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || sessionInboxItemDto.payload != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, SessionInboxPayloadDto.$serializer.INSTANCE, sessionInboxItemDto.payload);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionInboxItemDto) obj);
        }

        public SessionInboxItemDto deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String id = null;
            String sessionID = null;
            String type = null;
            String delivery = null;
            SessionInboxPayloadDto payload = null;
            while (reading) {
                int n = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (n != -1) {
                    if (n == 0) {
                        // decodeStringElement reads a non-nullable string, unlike the nullable
                        // element calls used for indices 3 and 4.
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (n == 1) {
                        sessionID = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                    } else if (n == 2) {
                        type = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                    } else if (n == 3) {
                        delivery = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, delivery);
                        mask |= 8;
                    } else if (n == 4) {
                        // The previous payload is passed back to the decoder, so a repeated
                        // "payload" key gives it the first decoded object.
                        payload = (SessionInboxPayloadDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, SessionInboxPayloadDto.$serializer.INSTANCE, payload);
                        mask |= 16;
                    } else {
                        // An index outside 0–4 is passed to ErrorReporter.throwUnknownIndex, and
                        // the return that follows ends decoding without an instance.
                        ErrorReporter.throwUnknownIndex(n);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: {"id":"i1","type":"t"} gives mask 1|4 = 5, so sessionID becomes "" and
            // delivery and payload become null.
            return new SessionInboxItemDto(mask, id, sessionID, type, delivery, payload);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionInboxItemDto> serializer() {
        // Returns the same singleton as Companion.serializer(), typed as
        // KSerializer<SessionInboxItemDto>.
        return $serializer.INSTANCE;
    }
}
