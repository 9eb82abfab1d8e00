package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Serializable;

@Serializable
public final class WorkspaceShellOutputDto {
    public static final Companion Companion = new Companion();
    public final String output;
    public final long cursor;
    public final long size;
    public final boolean truncated;

    public WorkspaceShellOutputDto(int seen, String output, long cursor, long size, boolean truncated) {
        if ((seen & 1) == 0) {
            this.output = "";
        } else {
            this.output = output;
        }
        if ((seen & 2) == 0) {
            this.cursor = 0;
        } else {
            this.cursor = cursor;
        }
        if ((seen & 4) == 0) {
            this.size = 0;
        } else {
            this.size = size;
        }
        if ((seen & 8) == 0) {
            this.truncated = false;
        } else {
            this.truncated = truncated;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkspaceShellOutputDto)) return false;
        WorkspaceShellOutputDto o = (WorkspaceShellOutputDto) other;
        if (!Objects2.equal(this.output, o.output)) return false;
        if (this.cursor != o.cursor) return false;
        if (this.size != o.size) return false;
        if (this.truncated != o.truncated) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.output.hashCode();
        result = result * 31;
        int result3 = ArcPaths.mixLong(result, 31, this.cursor);
        int result2 = ArcPaths.mixLong(result3, 31, this.size);
        int result4 = Boolean.hashCode(this.truncated);
        return result2 + result4;
    }

    @Override
    public final String toString() {
        return "WorkspaceShellOutputDto(output=" + this.output + ", cursor=" + this.cursor + ", size=" + this.size + ", truncated=" + this.truncated + ")";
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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceShellOutputDto", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("output", true);
            pluginGeneratedSerialDescriptor.addElement("cursor", true);
            pluginGeneratedSerialDescriptor.addElement("size", true);
            pluginGeneratedSerialDescriptor.addElement("truncated", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final WorkspaceShellOutputDto deserialize(Decoder decoder) {
            String str;
            boolean z;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            int i = 1;
            int i2 = 0;
            String str2 = null;
            long j = 0;
            long j2 = 0;
            boolean z2 = false;
            while (i != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    ErrorReporter.unknownField(decodeElementIndex);
                                    return null;
                                }
                                z2 = beginStructure.decodeBooleanElement(serialDescriptor, 3);
                                z = z2;
                                str = str2;
                                i2 |= 8;
                            } else {
                                j2 = beginStructure.decodeLongElement(serialDescriptor, 2);
                                i2 |= 4;
                                z = z2;
                                str = str2;
                            }
                        } else {
                            j = beginStructure.decodeLongElement(serialDescriptor, 1);
                            i2 |= 2;
                            z = z2;
                            str = str2;
                        }
                    } else {
                        String decodeStringElement = beginStructure.decodeStringElement(serialDescriptor, 0);
                        i2 |= 1;
                        z = z2;
                        str = decodeStringElement;
                    }
                    str2 = str;
                    z2 = z;
                } else {
                    i = 0;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new WorkspaceShellOutputDto(i2, str2, j, j2, z2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WorkspaceShellOutputDto obj) {
            encoder.getClass();
            obj.getClass();
            boolean z = obj.truncated;
            long j = obj.size;
            long j2 = obj.cursor;
            String str = obj.output;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.equal(str, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 0, str);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || j2 != 0) {
                beginStructure.encodeLongElement(serialDescriptor, 1, j2);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || j != 0) {
                beginStructure.encodeLongElement(serialDescriptor, 2, j);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || z) {
                beginStructure.encodeBooleanElement(serialDescriptor, 3, z);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WorkspaceShellOutputDto) value);
        }
    }

    public static KSerializer<WorkspaceShellOutputDto> serializer() {
        return $serializer.INSTANCE;
    }
}
