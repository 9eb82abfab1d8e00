package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.Equality;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashCodes;
import kotlinx.serialization.json.JsonObjectSerializer;
import unnamed.MissingFieldErrors;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializerArrays;
import unnamed.StringConcat;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.UnknownFieldErrors;

/**
 * Wire shape of a session; only {@code id} is required.
 */
@Serializable
public final class SessionDto {
    public static final Companion Companion = new Companion();

    public final String id;

    public final String parentID;

    public final String projectID;

    public final String agent;

    public final ModelRefDto model;

    public final double cost;

    public final TokenUsageDto tokens;

    public final String outcome;

    public final SessionTimeDto time;

    public final String title;

    public final String subpath;

    public final JsonObject metadata;

    public final JsonObject location;

    /** Used by the serializer; {@code seen} has one bit per field that was present. */
    public SessionDto(int seen, String id, String parentID, String projectID, String agent, ModelRefDto model,
            double cost, TokenUsageDto tokens, String outcome, SessionTimeDto time, String title, String subpath,
            JsonObject metadata, JsonObject location) {
        if (1 != (seen & 1)) {
            MissingFieldErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.parentID = null;
        } else {
            this.parentID = parentID;
        }
        if ((seen & 4) == 0) {
            this.projectID = "";
        } else {
            this.projectID = projectID;
        }
        if ((seen & 8) == 0) {
            this.agent = null;
        } else {
            this.agent = agent;
        }
        if ((seen & 0x10) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
        if ((seen & 0x20) == 0) {
            this.cost = 0.0;
        } else {
            this.cost = cost;
        }
        if ((seen & 0x40) == 0) {
            this.tokens = null;
        } else {
            this.tokens = tokens;
        }
        if ((seen & 0x80) == 0) {
            this.outcome = null;
        } else {
            this.outcome = outcome;
        }
        if ((seen & 0x100) == 0) {
            this.time = new SessionTimeDto();
        } else {
            this.time = time;
        }
        if ((seen & 0x200) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 0x400) == 0) {
            this.subpath = null;
        } else {
            this.subpath = subpath;
        }
        if ((seen & 0x800) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
        if ((seen & 0x1000) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDto)) {
            return false;
        }
        SessionDto dto = (SessionDto) other;
        if (!Equality.areEqual(id, dto.id)) {
            return false;
        }
        if (!Equality.areEqual(parentID, dto.parentID)) {
            return false;
        }
        if (!Equality.areEqual(projectID, dto.projectID)) {
            return false;
        }
        if (!Equality.areEqual(agent, dto.agent)) {
            return false;
        }
        if (!Equality.areEqual(model, dto.model)) {
            return false;
        }
        if (Double.compare(cost, dto.cost) != 0) {
            return false;
        }
        if (!Equality.areEqual(tokens, dto.tokens)) {
            return false;
        }
        if (!Equality.areEqual(outcome, dto.outcome)) {
            return false;
        }
        if (!Equality.areEqual(time, dto.time)) {
            return false;
        }
        if (!Equality.areEqual(title, dto.title)) {
            return false;
        }
        if (!Equality.areEqual(subpath, dto.subpath)) {
            return false;
        }
        if (!Equality.areEqual(metadata, dto.metadata)) {
            return false;
        }
        if (!Equality.areEqual(location, dto.location)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = id.hashCode() * 31;
        result = HashCodes.mix((result + (parentID == null ? 0 : parentID.hashCode())) * 31, projectID, 31);
        result = (result + (agent == null ? 0 : agent.hashCode())) * 31;
        result = (result + (model == null ? 0 : model.hashCode())) * 31;
        result = (Double.hashCode(cost) + result) * 31;
        result = (result + (tokens == null ? 0 : tokens.hashCode())) * 31;
        result = (result + (outcome == null ? 0 : outcome.hashCode())) * 31;
        result = (time.hashCode() + result) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (subpath == null ? 0 : subpath.hashCode())) * 31;
        result = (result + (metadata == null ? 0 : metadata.hashCode())) * 31;
        return result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringConcat.start("SessionDto(id=", id, ", parentID=", parentID, ", projectID=");
        StringConcat.appendAll(builder, projectID, ", agent=", agent, ", model=");
        return builder.append(model).append(", cost=").append(cost).append(", tokens=").append(tokens)
                .append(", outcome=").append(outcome).append(", time=").append(time).append(", title=").append(title)
                .append(", subpath=").append(subpath).append(", metadata=").append(metadata).append(", location=")
                .append(location).append(")").toString();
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
                    new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionDto", INSTANCE, 13);
            generated.addElement("id", false);
            generated.addElement("parentID", true);
            generated.addElement("projectID", true);
            generated.addElement("agent", true);
            generated.addElement("model", true);
            generated.addElement("cost", true);
            generated.addElement("tokens", true);
            generated.addElement("outcome", true);
            generated.addElement("time", true);
            generated.addElement("title", true);
            generated.addElement("subpath", true);
            generated.addElement("metadata", true);
            generated.addElement("location", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer parentIdSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer agentSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer modelSerializer = BuiltinSerializersKt.getNullable(ModelRefDto.$serializer.INSTANCE);
            KSerializer tokensSerializer = BuiltinSerializersKt.getNullable(TokenUsageDto.$serializer.INSTANCE);
            KSerializer outcomeSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer titleSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer subpathSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            JsonObjectSerializer jsonObjectSerializer = JsonObjectSerializer.INSTANCE;
            KSerializer metadataSerializer = BuiltinSerializersKt.getNullable(jsonObjectSerializer);
            KSerializer locationSerializer = BuiltinSerializersKt.getNullable(jsonObjectSerializer);
            return new KSerializer[]{stringSerializer, parentIdSerializer, stringSerializer, agentSerializer,
                    modelSerializer, DoubleSerializer.INSTANCE, tokensSerializer, outcomeSerializer,
                    SessionTimeDto.$serializer.INSTANCE, titleSerializer, subpathSerializer, metadataSerializer,
                    locationSerializer};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SessionDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            double cost = 0.0;
            String subpath = null;
            String title = null;
            SessionTimeDto time = null;
            JsonObject metadata = null;
            TokenUsageDto tokens = null;
            String outcome = null;
            int seen = 0;
            JsonObject location = null;
            String parentID = null;
            String projectID = null;
            String agent = null;
            ModelRefDto model = null;
            boolean reading = true;
            String id = null;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        parentID = (String) composite.decodeNullableSerializableElement(descriptor, 1,
                                StringSerializer.INSTANCE, parentID);
                        seen |= 2;
                        break;
                    case 2:
                        projectID = composite.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        agent = (String) composite.decodeNullableSerializableElement(descriptor, 3,
                                StringSerializer.INSTANCE, agent);
                        seen |= 8;
                        break;
                    case 4:
                        model = (ModelRefDto) composite.decodeNullableSerializableElement(descriptor, 4,
                                ModelRefDto.$serializer.INSTANCE, model);
                        seen |= 0x10;
                        break;
                    case 5:
                        cost = composite.decodeDoubleElement(descriptor, 5);
                        seen |= 0x20;
                        break;
                    case 6:
                        tokens = (TokenUsageDto) composite.decodeNullableSerializableElement(descriptor, 6,
                                TokenUsageDto.$serializer.INSTANCE, tokens);
                        seen |= 0x40;
                        break;
                    case 7:
                        outcome = (String) composite.decodeNullableSerializableElement(descriptor, 7,
                                StringSerializer.INSTANCE, outcome);
                        seen |= 0x80;
                        break;
                    case 8:
                        time = (SessionTimeDto) composite.decodeSerializableElement(descriptor, 8,
                                SessionTimeDto.$serializer.INSTANCE, time);
                        seen |= 0x100;
                        break;
                    case 9:
                        title = (String) composite.decodeNullableSerializableElement(descriptor, 9,
                                StringSerializer.INSTANCE, title);
                        seen |= 0x200;
                        break;
                    case 10:
                        subpath = (String) composite.decodeNullableSerializableElement(descriptor, 10,
                                StringSerializer.INSTANCE, subpath);
                        seen |= 0x400;
                        break;
                    case 11:
                        metadata = (JsonObject) composite.decodeNullableSerializableElement(descriptor, 11,
                                JsonObjectSerializer.INSTANCE, metadata);
                        seen |= 0x800;
                        break;
                    case 12:
                        location = (JsonObject) composite.decodeNullableSerializableElement(descriptor, 12,
                                JsonObjectSerializer.INSTANCE, location);
                        seen |= 0x1000;
                        break;
                    default:
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                }
            }
            composite.endStructure(descriptor);
            return new SessionDto(seen, id, parentID, projectID, agent, model, cost, tokens, outcome, time, title,
                    subpath, metadata, location);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionDto value) {
            JsonObject location = value.location;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            String id = value.id;
            JsonObject metadata = value.metadata;
            String subpath = value.subpath;
            String title = value.title;
            SessionTimeDto time = value.time;
            String outcome = value.outcome;
            TokenUsageDto tokens = value.tokens;
            double cost = value.cost;
            ModelRefDto model = value.model;
            String agent = value.agent;
            String projectID = value.projectID;
            String parentID = value.parentID;
            composite.encodeStringElement(descriptor, 0, id);
            if (composite.shouldEncodeElementDefault(descriptor, 1) || parentID != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, parentID);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || !Equality.areEqual(projectID, "")) {
                composite.encodeStringElement(descriptor, 2, projectID);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || agent != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, agent);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || model != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, ModelRefDto.$serializer.INSTANCE, model);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 5) || Double.compare(cost, 0.0) != 0) {
                composite.encodeDoubleElement(descriptor, 5, cost);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || tokens != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, TokenUsageDto.$serializer.INSTANCE,
                        tokens);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 7) || outcome != null) {
                composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, outcome);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 8) || !Equality.areEqual(time, new SessionTimeDto())) {
                composite.encodeSerializableElement(descriptor, 8, SessionTimeDto.$serializer.INSTANCE, time);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 9) || title != null) {
                composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, title);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 10) || subpath != null) {
                composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, subpath);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 11) || metadata != null) {
                composite.encodeNullableSerializableElement(descriptor, 11, JsonObjectSerializer.INSTANCE, metadata);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 12) || location != null) {
                composite.encodeNullableSerializableElement(descriptor, 12, JsonObjectSerializer.INSTANCE, location);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SessionDto) value);
        }
    }

    public static KSerializer<SessionDto> serializer() {
        return $serializer.INSTANCE;
    }
}
