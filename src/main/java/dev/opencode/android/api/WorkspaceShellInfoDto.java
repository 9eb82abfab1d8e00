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
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.SerializationExceptions;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class WorkspaceShellInfoDto {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String status;
    public final String command;
    public final String cwd;
    public final String shell;
    public final String file;
    public final Long pid;
    public final Double exit;
    public final String signal;
    public final JsonObject metadata;
    public final WorkspaceShellTimeDto time;

    public WorkspaceShellInfoDto(int seen, String id, String status, String command, String cwd, String shell, String file, Long pid, Double exit, String signal, JsonObject metadata, WorkspaceShellTimeDto time) {
        if ((seen & 1) != 1) {
            SerializationExceptions.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.status = "running";
        } else {
            this.status = status;
        }
        if ((seen & 4) == 0) {
            this.command = "";
        } else {
            this.command = command;
        }
        if ((seen & 8) == 0) {
            this.cwd = "";
        } else {
            this.cwd = cwd;
        }
        if ((seen & 16) == 0) {
            this.shell = null;
        } else {
            this.shell = shell;
        }
        if ((seen & 32) == 0) {
            this.file = null;
        } else {
            this.file = file;
        }
        if ((seen & 64) == 0) {
            this.pid = null;
        } else {
            this.pid = pid;
        }
        if ((seen & 128) == 0) {
            this.exit = null;
        } else {
            this.exit = exit;
        }
        if ((seen & 256) == 0) {
            this.signal = null;
        } else {
            this.signal = signal;
        }
        if ((seen & 512) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
        if ((seen & 1024) == 0) {
            this.time = null;
        } else {
            this.time = time;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkspaceShellInfoDto)) return false;
        WorkspaceShellInfoDto o = (WorkspaceShellInfoDto) other;
        if (!Objects2.equal(this.id, o.id)) return false;
        if (!Objects2.equal(this.status, o.status)) return false;
        if (!Objects2.equal(this.command, o.command)) return false;
        if (!Objects2.equal(this.cwd, o.cwd)) return false;
        if (!Objects2.equal(this.shell, o.shell)) return false;
        if (!Objects2.equal(this.file, o.file)) return false;
        if (!Objects2.equal(this.pid, o.pid)) return false;
        if (!Objects2.equal(this.exit, o.exit)) return false;
        if (!Objects2.equal(this.signal, o.signal)) return false;
        if (!Objects2.equal(this.metadata, o.metadata)) return false;
        if (!Objects2.equal(this.time, o.time)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        result = ArcPaths.mix(result, this.status, 31);
        result = ArcPaths.mix(result, this.command, 31);
        result = ArcPaths.mix(result, this.cwd, 31);
        result = (result + (this.shell == null ? 0 : this.shell.hashCode())) * 31;
        result = (result + (this.file == null ? 0 : this.file.hashCode())) * 31;
        result = (result + (this.pid == null ? 0 : this.pid.hashCode())) * 31;
        result = (result + (this.exit == null ? 0 : this.exit.hashCode())) * 31;
        result = (result + (this.signal == null ? 0 : this.signal.hashCode())) * 31;
        result = (result + (this.metadata == null ? 0 : this.metadata.hashCode())) * 31;
        result = result + (this.time == null ? 0 : this.time.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "WorkspaceShellInfoDto(id=" + this.id + ", status=" + this.status + ", command=" + this.command + ", cwd=" + this.cwd + ", shell=" + this.shell + ", file=" + this.file + ", pid=" + this.pid + ", exit=" + this.exit + ", signal=" + this.signal + ", metadata=" + this.metadata + ", time=" + this.time + ")";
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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceShellInfoDto", INSTANCE, 11);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("command", true);
            pluginGeneratedSerialDescriptor.addElement("cwd", true);
            pluginGeneratedSerialDescriptor.addElement("shell", true);
            pluginGeneratedSerialDescriptor.addElement("file", true);
            pluginGeneratedSerialDescriptor.addElement("pid", true);
            pluginGeneratedSerialDescriptor.addElement("exit", true);
            pluginGeneratedSerialDescriptor.addElement("signal", true);
            pluginGeneratedSerialDescriptor.addElement("metadata", true);
            pluginGeneratedSerialDescriptor.addElement("time", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), BuiltinSerializersKt.getNullable(WorkspaceShellTimeDto.$serializer.INSTANCE)};
        }

        @Override
        public final WorkspaceShellInfoDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean z = true;
            int i = 0;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            Long l = null;
            Double d = null;
            String str7 = null;
            JsonObject jsonObject = null;
            WorkspaceShellTimeDto workspaceShellTimeDto = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        str = beginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        str3 = beginStructure.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        str4 = beginStructure.decodeStringElement(serialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        str5 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str5);
                        i |= 16;
                        break;
                    case 5:
                        str6 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, str6);
                        i |= 32;
                        break;
                    case 6:
                        l = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, l);
                        i |= 64;
                        break;
                    case 7:
                        d = (Double) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, d);
                        i |= 128;
                        break;
                    case 8:
                        str7 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, str7);
                        i |= 256;
                        break;
                    case 9:
                        jsonObject = (JsonObject) beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, JsonObjectSerializer.INSTANCE, jsonObject);
                        i |= 512;
                        break;
                    case 10:
                        workspaceShellTimeDto = (WorkspaceShellTimeDto) beginStructure.decodeNullableSerializableElement(serialDescriptor, 10, WorkspaceShellTimeDto.$serializer.INSTANCE, workspaceShellTimeDto);
                        i |= 1024;
                        break;
                    default:
                        ErrorReporter.unknownField(decodeElementIndex);
                        return null;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new WorkspaceShellInfoDto(i, str, str2, str3, str4, str5, str6, l, d, str7, jsonObject, workspaceShellTimeDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WorkspaceShellInfoDto obj) {
            encoder.getClass();
            obj.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            beginStructure.encodeStringElement(serialDescriptor, 0, obj.id);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.equal(obj.status, "running")) {
                beginStructure.encodeStringElement(serialDescriptor, 1, obj.status);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !Objects2.equal(obj.command, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 2, obj.command);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || !Objects2.equal(obj.cwd, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 3, obj.cwd);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || obj.shell != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, obj.shell);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || obj.file != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, obj.file);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || obj.pid != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, obj.pid);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || obj.exit != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, obj.exit);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 8) || obj.signal != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, obj.signal);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || obj.metadata != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 9, JsonObjectSerializer.INSTANCE, obj.metadata);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 10) || obj.time != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 10, WorkspaceShellTimeDto.$serializer.INSTANCE, obj.time);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WorkspaceShellInfoDto) value);
        }
    }

    public static KSerializer<WorkspaceShellInfoDto> serializer() {
        return $serializer.INSTANCE;
    }
}
