/*
 * Maps an event envelope to and from kotlinx.serialization formats. It has a required string
 * "type", an optional id, an optional Long "created", a JSON object "data" that defaults to an
 * empty object, and optional "durable" and "location" objects. The nested $serializer decodes
 * elements by index and builds a bit mask of those it has seen. It passes the mask and the values
 * to the mask-taking constructor, which rejects input that lacks "type" and fills defaults for the
 * rest. Encoding always writes "type" and skips any other field that holds its default, unless the
 * encoder asks for defaults. The two-argument constructor builds an event directly, with every
 * optional field null.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SerializerMarker;
import unnamed.ExceptionsKt;
import unnamed.Objects2;
import unnamed.ModelDescriptor;
import unnamed.ErrorReporter;
import unnamed.HashUtils;
import unnamed.JsonObjectCodec;
import unnamed.EmptyMap;
import unnamed.LongCodec;
import unnamed.StringCodec;
import unnamed.ArcPaths;
import unnamed.SerializableModel;
import unnamed.ModelSerializer;
import unnamed.MissingFields;

@SerializableModel
public final class EventEnvelopeDto {
    public static final Companion Companion = new Companion();

    public final String id;
    public final String type;
    public final Long created;
    public final JsonObject data;
    public final JsonObject durable;
    public final JsonObject location;

    @SerializerMarker
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The second addElement argument is true for every element except type, which is the
            // one field the decoding constructor insists on. The position of each element here is
            // the index that childSerializers, deserialize and serialize use for it.
            ModelDescriptor desc = new ModelDescriptor("dev.opencode.android.api.EventEnvelopeDto", serializer, 6);
            desc.addElement("id", true);
            desc.addElement("type", false);
            desc.addElement("created", true);
            desc.addElement("data", true);
            desc.addElement("durable", true);
            desc.addElement("location", true);
            descriptor = desc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringCodec = StringCodec.INSTANCE;
            // data uses the plain JSON object serializer because it is never null after decoding.
            // id, created, durable and location are wrapped as nullable, and type is a plain
            // string.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringCodec), stringCodec, BuiltinSerializersKt.getNullable(LongCodec.INSTANCE), JsonObjectCodec.INSTANCE, BuiltinSerializersKt.getNullable(JsonObjectCodec.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectCodec.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public final EventEnvelopeDto deserialize(Decoder decoder) {
            // getClass() only forces a NullPointerException when the decoder is null.
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // i collects one bit per element seen: 1 for id, 2 for type, 4 for created, 8 for
            // data, 16 for durable and 32 for location. For input {"type":"x","data":{}} the loop
            // ends with i = 2 | 8 = 10.
            int i = 0;
            boolean decoding = true;
            String id = null;
            String type = null;
            Long created = null;
            JsonObject data = null;
            JsonObject durable = null;
            JsonObject location = null;
            while (decoding) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    id = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringCodec.INSTANCE, id);
                    i |= 1;
                } else if (index == 1) {
                    // type is read as a non-null string, unlike id, which goes through the
                    // nullable path.
                    type = input.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (index == 2) {
                    created = (Long) input.decodeNullableSerializableElement(serialDescriptor, 2, LongCodec.INSTANCE, created);
                    i |= 4;
                } else if (index == 3) {
                    // data goes through the non-nullable decode call, which matches its non-null
                    // default.
                    data = (JsonObject) input.decodeSerializableElement(serialDescriptor, 3, JsonObjectCodec.INSTANCE, data);
                    i |= 8;
                } else if (index == 4) {
                    durable = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 4, JsonObjectCodec.INSTANCE, durable);
                    i |= 16;
                } else if (index == 5) {
                    location = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 5, JsonObjectCodec.INSTANCE, location);
                    i |= 32;
                } else {
                    // An unexpected index is passed to ErrorReporter.unknownField, and deserialize
                    // returns without building an envelope.
                    ErrorReporter.unknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new EventEnvelopeDto(i, id, type, created, data, durable, location);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (EventEnvelopeDto) obj);
        }

        public final void serialize(Encoder encoder, EventEnvelopeDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringCodec.INSTANCE, value.id);
            }
            // type is written every time because it has no default and decoding requires it.
            output.encodeStringElement(serialDescriptor, 1, value.type);
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.created != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, LongCodec.INSTANCE, value.created);
            }
            // data counts as default when it equals an empty JSON object, the same value the
            // constructor fills in when the key is missing. Leaving it out and decoding again
            // therefore yields an equal envelope.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Objects2.areEqual(value.data, new JsonObject(EmptyMap.INSTANCE))) {
                output.encodeSerializableElement(serialDescriptor, 3, JsonObjectCodec.INSTANCE, value.data);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.durable != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, JsonObjectCodec.INSTANCE, value.durable);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.location != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, JsonObjectCodec.INSTANCE, value.location);
            }
            output.endStructure(serialDescriptor);
        }
    }

    /**
     * Builds an envelope directly rather than from decoded input. id, created, durable and
     * location start null, no bit mask is involved, and type and data are stored exactly as given.
     */
    public EventEnvelopeDto(String type, JsonObject data) {
        this.id = null;
        this.type = type;
        this.created = null;
        this.data = data;
        this.durable = null;
        this.location = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventEnvelopeDto)) {
            return false;
        }
        EventEnvelopeDto eventEnvelopeDto = (EventEnvelopeDto) obj;
        if (!Objects2.areEqual(this.id, eventEnvelopeDto.id)) {
            return false;
        }
        if (!Objects2.areEqual(this.type, eventEnvelopeDto.type)) {
            return false;
        }
        if (!Objects2.areEqual(this.created, eventEnvelopeDto.created)) {
            return false;
        }
        if (!Objects2.areEqual(this.data, eventEnvelopeDto.data)) {
            return false;
        }
        if (!Objects2.areEqual(this.durable, eventEnvelopeDto.durable)) {
            return false;
        }
        return Objects2.areEqual(this.location, eventEnvelopeDto.location);
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // Fields are folded in declaration order, with each step multiplying by 31. A null id,
        // created, durable or location adds 0, while data is hashed directly with no null check.
        int hash = ArcPaths.combineString((id == null ? 0 : id.hashCode()) * 31, this.type, 31);
        Long created = this.created;
        int hashCode = (this.data.hashCode() + ((hash + (created == null ? 0 : created.hashCode())) * 31)) * 31;
        JsonObject durable = this.durable;
        int hashCode2 = (hashCode + (durable == null ? 0 : durable.hashCode())) * 31;
        JsonObject location = this.location;
        return hashCode2 + (location != null ? location.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String type = this.type;
        Long created = this.created;
        JsonObject data = this.data;
        JsonObject durable = this.durable;
        JsonObject location = this.location;
        // The output lists all six fields in declaration order, in the form EventEnvelopeDto(id=…,
        // type=…, created=…, data=…, durable=…, location=…).
        StringBuilder builder = HashUtils.startBuilder("EventEnvelopeDto(id=", id, ", type=", type, ", created=");
        builder.append(created);
        builder.append(", data=");
        builder.append(data);
        builder.append(", durable=");
        builder.append(durable);
        builder.append(", location=");
        builder.append(location);
        builder.append(")");
        return builder.toString();
    }

    // Bits of i mark which fields were present in the decoded input; "type" is required.
    public EventEnvelopeDto(int i, String id, String type, Long created, JsonObject data, JsonObject durable, JsonObject location) {
        // When bit 2 is clear, MissingFields.throwMissing receives the mask of fields seen, the
        // required mask and the descriptor. The throw null after it means construction never
        // completes on that path. For i = 8, where only data was seen, this branch is taken.
        if (2 != (i & 2)) {
            MissingFields.throwMissing(i, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        this.type = type;
        if ((i & 4) == 0) {
            this.created = null;
        } else {
            this.created = created;
        }
        // A missing data key becomes an empty JSON object rather than null, so code reading data
        // from decoded envelopes needs no null check. Every other optional field falls back to
        // null.
        if ((i & 8) == 0) {
            this.data = new JsonObject(EmptyMap.INSTANCE);
        } else {
            this.data = data;
        }
        if ((i & 16) == 0) {
            this.durable = null;
        } else {
            this.durable = durable;
        }
        if ((i & 32) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<EventEnvelopeDto> serializer() {
        return $serializer.INSTANCE;
    }
}
