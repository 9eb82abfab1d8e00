package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.ErrorReporter;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.SerializationExceptions;
import unnamed.Serializable;

@Serializable
public final class WorkspaceShellOutputEnvelope {
    public static final Companion Companion = new Companion();
    public final WorkspaceLocationDto location;
    public final WorkspaceShellOutputDto data;

    public WorkspaceShellOutputEnvelope(int seen, WorkspaceLocationDto location, WorkspaceShellOutputDto data) {
        if ((seen & 2) != 2) {
            SerializationExceptions.throwMissingField(seen, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkspaceShellOutputEnvelope)) return false;
        WorkspaceShellOutputEnvelope o = (WorkspaceShellOutputEnvelope) other;
        if (!Objects2.equal(this.location, o.location)) return false;
        if (!Objects2.equal(this.data, o.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode() + ((this.location == null ? 0 : this.location.directory.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "WorkspaceShellOutputEnvelope(location=" + this.location + ", data=" + this.data + ")";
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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceShellOutputEnvelope", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("location", true);
            pluginGeneratedSerialDescriptor.addElement("data", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(WorkspaceLocationDto.$serializer.INSTANCE), WorkspaceShellOutputDto.$serializer.INSTANCE};
        }

        @Override
        public final WorkspaceShellOutputEnvelope deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean z = true;
            int i = 0;
            WorkspaceLocationDto workspaceLocationDto = null;
            WorkspaceShellOutputDto workspaceShellOutputDto = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            ErrorReporter.unknownField(decodeElementIndex);
                            return null;
                        }
                        workspaceShellOutputDto = (WorkspaceShellOutputDto) beginStructure.decodeSerializableElement(serialDescriptor, 1, WorkspaceShellOutputDto.$serializer.INSTANCE, workspaceShellOutputDto);
                        i |= 2;
                    } else {
                        workspaceLocationDto = (WorkspaceLocationDto) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
                        i |= 1;
                    }
                } else {
                    z = false;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new WorkspaceShellOutputEnvelope(i, workspaceLocationDto, workspaceShellOutputDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WorkspaceShellOutputEnvelope obj) {
            encoder.getClass();
            obj.getClass();
            WorkspaceLocationDto workspaceLocationDto = obj.location;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || workspaceLocationDto != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
            }
            beginStructure.encodeSerializableElement(serialDescriptor, 1, WorkspaceShellOutputDto.$serializer.INSTANCE, obj.data);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WorkspaceShellOutputEnvelope) value);
        }
    }

    public static KSerializer<WorkspaceShellOutputEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
