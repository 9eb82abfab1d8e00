package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Generated;
import unnamed.ExceptionsKt;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.JsonLocationSerializer;
import kotlin.Lazy;
import unnamed.LazyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.Serializable;

@Serializable
public final class SkillListResponse {

    public static final Companion Companion = new Companion();
    public static final Lazy[] serializers = {null, MapUtils.lazy(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(SkillDto.$serializer.INSTANCE))};

    public final JsonObject location;
    public final List<SkillDto> data;

    public SkillListResponse(int mask, JsonObject location, List data) {
        if ((mask & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        if ((mask & 2) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = data;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkillListResponse)) {
            return false;
        }
        SkillListResponse skillListResponse = (SkillListResponse) obj;
        if (!Objects2.equal(this.location, skillListResponse.location)) {
            return false;
        }
        return Objects2.equal(this.data, skillListResponse.data);
    }

    @Override
    public final int hashCode() {
        JsonObject location = this.location;
        return this.data.hashCode() + ((location == null ? 0 : location.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "SkillListResponse(location=" + this.location + ", data=" + this.data + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer wire = new $serializer();
            INSTANCE = wire;
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("dev.opencode.android.api.SkillListResponse", wire, 2);
            generatedDescriptor.addElement("location", true);
            generatedDescriptor.addElement("data", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazies = SkillListResponse.serializers;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(JsonLocationSerializer.INSTANCE), (KSerializer) lazies[1].getValue()};
        }

        @Override
        public final SkillListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            Lazy[] lazies = SkillListResponse.serializers;
            JsonObject location = null;
            List data = null;
            boolean reading = true;
            int mask = 0;
            while (reading) {
                int index = reader.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index == 1) {
                        data = (List) reader.decodeSerializableElement(desc, 1, (KSerializer) lazies[1].getValue(), data);
                        mask |= 2;
                    } else {
                        ErrorReporter.reportUnknownIndex(index);
                        return null;
                    }
                } else {
                    location = (JsonObject) reader.decodeNullableSerializableElement(desc, 0, JsonLocationSerializer.INSTANCE, location);
                    mask |= 1;
                }
            }
            reader.endStructure(desc);
            return new SkillListResponse(mask, location, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SkillListResponse skillListResponse) {
            encoder.getClass();
            skillListResponse.getClass();
            List data = skillListResponse.data;
            JsonObject location = skillListResponse.location;
            SerialDescriptor desc = descriptor;
            CompositeEncoder writer = encoder.beginStructure(desc);
            Lazy[] lazies = SkillListResponse.serializers;
            if (writer.shouldEncodeElementDefault(desc, 0) || location != null) {
                writer.encodeNullableSerializableElement(desc, 0, JsonLocationSerializer.INSTANCE, location);
            }
            if (writer.shouldEncodeElementDefault(desc, 1) || !Objects2.equal(data, EmptyList.INSTANCE)) {
                writer.encodeSerializableElement(desc, 1, (KSerializer) lazies[1].getValue(), data);
            }
            writer.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SkillListResponse) obj);
        }
    }

    public static KSerializer<SkillListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
