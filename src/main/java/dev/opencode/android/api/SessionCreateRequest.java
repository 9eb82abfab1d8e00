package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Equality;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.StringConcat;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.UnknownFieldErrors;

/** Request body for creating a session; every field is optional. */
@Serializable
public final class SessionCreateRequest {
    public static final Companion Companion = new Companion();

    public final String title;

    public final String parentID;

    public final ModelRefDto model;

    public final String agent;

    public final JsonObject metadata;

    /** Used by the serializer; {@code seen} has one bit per field that was present. */
    public SessionCreateRequest(int seen, String title, String parentID, ModelRefDto model, String agent,
            JsonObject metadata) {
        if ((seen & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 2) == 0) {
            this.parentID = null;
        } else {
            this.parentID = parentID;
        }
        if ((seen & 4) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
        if ((seen & 8) == 0) {
            this.agent = null;
        } else {
            this.agent = agent;
        }
        if ((seen & 0x10) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
    }

    public SessionCreateRequest(String title, ModelRefDto model, String agent, JsonObject metadata) {
        this.title = title;
        this.parentID = null;
        this.model = model;
        this.agent = agent;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionCreateRequest)) {
            return false;
        }
        SessionCreateRequest request = (SessionCreateRequest) other;
        if (!Equality.areEqual(title, request.title)) {
            return false;
        }
        if (!Equality.areEqual(parentID, request.parentID)) {
            return false;
        }
        if (!Equality.areEqual(model, request.model)) {
            return false;
        }
        if (!Equality.areEqual(agent, request.agent)) {
            return false;
        }
        if (!Equality.areEqual(metadata, request.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (title == null ? 0 : title.hashCode()) * 31;
        result = (result + (parentID == null ? 0 : parentID.hashCode())) * 31;
        result = (result + (model == null ? 0 : model.hashCode())) * 31;
        result = (result + (agent == null ? 0 : agent.hashCode())) * 31;
        return result + (metadata != null ? metadata.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringConcat.start("SessionCreateRequest(title=", title, ", parentID=", parentID, ", model=")
                .append(model).append(", agent=").append(agent).append(", metadata=").append(metadata).append(")")
                .toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionCreateRequest", INSTANCE, 5);
            generated.addElement("title", true);
            generated.addElement("parentID", true);
            generated.addElement("model", true);
            generated.addElement("agent", true);
            generated.addElement("metadata", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(ModelRefDto.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SessionCreateRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            String title = null;
            String parentID = null;
            ModelRefDto model = null;
            String agent = null;
            JsonObject metadata = null;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        title = (String) composite.decodeNullableSerializableElement(descriptor, 0,
                                StringSerializer.INSTANCE, title);
                        seen |= 1;
                        break;
                    case 1:
                        parentID = (String) composite.decodeNullableSerializableElement(descriptor, 1,
                                StringSerializer.INSTANCE, parentID);
                        seen |= 2;
                        break;
                    case 2:
                        model = (ModelRefDto) composite.decodeNullableSerializableElement(descriptor, 2,
                                ModelRefDto.$serializer.INSTANCE, model);
                        seen |= 4;
                        break;
                    case 3:
                        agent = (String) composite.decodeNullableSerializableElement(descriptor, 3,
                                StringSerializer.INSTANCE, agent);
                        seen |= 8;
                        break;
                    case 4:
                        metadata = (JsonObject) composite.decodeNullableSerializableElement(descriptor, 4,
                                JsonObjectSerializer.INSTANCE, metadata);
                        seen |= 0x10;
                        break;
                    default:
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                }
            }
            composite.endStructure(descriptor);
            return new SessionCreateRequest(seen, title, parentID, model, agent, metadata);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionCreateRequest value) {
            JsonObject metadata = value.metadata;
            String agent = value.agent;
            ModelRefDto model = value.model;
            String parentID = value.parentID;
            String title = value.title;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            if (composite.shouldEncodeElementDefault(descriptor, 0) || title != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || parentID != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, parentID);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || model != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, ModelRefDto.$serializer.INSTANCE, model);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || agent != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, agent);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || metadata != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, JsonObjectSerializer.INSTANCE, metadata);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SessionCreateRequest) value);
        }
    }

    public static KSerializer<SessionCreateRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
