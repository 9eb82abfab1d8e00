package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Generated;
import unnamed.ExceptionsKt;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import unnamed.LazyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.Serializable;

@Serializable
public final class WorkspaceFsListResponse {

    public static final Companion Companion = new Companion();
    public static final Lazy[] serializers = {null, MapUtils.lazy(LazyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(WorkspaceFsEntryDto.$serializer.INSTANCE))};

    public final WorkspaceLocationDto location;
    public final List<WorkspaceFsEntryDto> data;

    public WorkspaceFsListResponse(int mask, WorkspaceLocationDto location, List data) {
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
        if (!(obj instanceof WorkspaceFsListResponse)) {
            return false;
        }
        WorkspaceFsListResponse workspaceFsListResponse = (WorkspaceFsListResponse) obj;
        if (!Objects2.equal(this.location, workspaceFsListResponse.location)) {
            return false;
        }
        return Objects2.equal(this.data, workspaceFsListResponse.data);
    }

    @Override
    public final int hashCode() {
        WorkspaceLocationDto workspaceLocationDto = this.location;
        return this.data.hashCode() + ((workspaceLocationDto == null ? 0 : workspaceLocationDto.directory.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "WorkspaceFsListResponse(location=" + this.location + ", data=" + this.data + ")";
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
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("dev.opencode.android.api.WorkspaceFsListResponse", wire, 2);
            generatedDescriptor.addElement("location", true);
            generatedDescriptor.addElement("data", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazies = WorkspaceFsListResponse.serializers;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(WorkspaceLocationDto.$serializer.INSTANCE), (KSerializer) lazies[1].getValue()};
        }

        @Override
        public final WorkspaceFsListResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            Lazy[] lazies = WorkspaceFsListResponse.serializers;
            WorkspaceLocationDto workspaceLocationDto = null;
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
                    workspaceLocationDto = (WorkspaceLocationDto) reader.decodeNullableSerializableElement(desc, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
                    mask |= 1;
                }
            }
            reader.endStructure(desc);
            return new WorkspaceFsListResponse(mask, workspaceLocationDto, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WorkspaceFsListResponse workspaceFsListResponse) {
            encoder.getClass();
            workspaceFsListResponse.getClass();
            List data = workspaceFsListResponse.data;
            WorkspaceLocationDto workspaceLocationDto = workspaceFsListResponse.location;
            SerialDescriptor desc = descriptor;
            CompositeEncoder writer = encoder.beginStructure(desc);
            Lazy[] lazies = WorkspaceFsListResponse.serializers;
            if (writer.shouldEncodeElementDefault(desc, 0) || workspaceLocationDto != null) {
                writer.encodeNullableSerializableElement(desc, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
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
            serialize(encoder, (WorkspaceFsListResponse) obj);
        }
    }

    public static KSerializer<WorkspaceFsListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
