package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Generated;
import unnamed.ExceptionsKt;
import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.NonNullStringSerializer;
import unnamed.Objects2;
import unnamed.SerializationErrors;
import unnamed.Serializable;

@Serializable
public final class WorkspaceFsEntryDto {

    public static final Companion Companion = new Companion();

    public final String path;
    public final String type;

    public WorkspaceFsEntryDto(int mask, String path, String type) {
        // "path" is required
        if (1 != (mask & 1)) {
            SerializationErrors.throwMissingField(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.path = path;
        if ((mask & 2) == 0) {
            this.type = "file";
        } else {
            this.type = type;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkspaceFsEntryDto)) {
            return false;
        }
        WorkspaceFsEntryDto workspaceFsEntryDto = (WorkspaceFsEntryDto) obj;
        if (!Objects2.equal(this.path, workspaceFsEntryDto.path)) {
            return false;
        }
        return Objects2.equal(this.type, workspaceFsEntryDto.type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return ArcPaths.join("WorkspaceFsEntryDto(path=", this.path, ", type=", this.type, ")");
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
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("dev.opencode.android.api.WorkspaceFsEntryDto", wire, 2);
            generatedDescriptor.addElement("path", false);
            generatedDescriptor.addElement("type", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer nonNullStringSerializer = NonNullStringSerializer.INSTANCE;
            return new KSerializer[]{nonNullStringSerializer, nonNullStringSerializer};
        }

        @Override
        public final WorkspaceFsEntryDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            boolean reading = true;
            int mask = 0;
            String path = null;
            String type = null;
            while (reading) {
                int index = reader.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    path = reader.decodeStringElement(desc, 0);
                    mask |= 1;
                } else if (index == 1) {
                    type = reader.decodeStringElement(desc, 1);
                    mask |= 2;
                } else {
                    ErrorReporter.reportUnknownIndex(index);
                    return null;
                }
            }
            reader.endStructure(desc);
            return new WorkspaceFsEntryDto(mask, path, type);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WorkspaceFsEntryDto workspaceFsEntryDto) {
            encoder.getClass();
            workspaceFsEntryDto.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder writer = encoder.beginStructure(desc);
            String path = workspaceFsEntryDto.path;
            String type = workspaceFsEntryDto.type;
            writer.encodeStringElement(desc, 0, path);
            if (writer.shouldEncodeElementDefault(desc, 1) || !Objects2.equal(type, "file")) {
                writer.encodeStringElement(desc, 1, type);
            }
            writer.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WorkspaceFsEntryDto) obj);
        }
    }

    public static KSerializer<WorkspaceFsEntryDto> serializer() {
        return $serializer.INSTANCE;
    }
}
