/*
 * Holds a double `started` and a nullable Double `completed` in a serializable record, along with
 * the kotlinx.serialization serializer that reads and writes those two elements. Decoding reads
 * elements in any order into locals and records in a bitmask which ones appeared. It then passes
 * the mask and values to the constructor, which fills in 0.0 and null for absent ones. Encoding
 * writes back only the elements that differ from those defaults, unless the encoder asks for
 * defaults, so a round trip leaves omitted elements omitted.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Coroutines;
import unnamed.DoubleSerializers;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;

@Serializable
public final class WorkspaceShellTimeDto {
    public static final Companion Companion = new Companion();
    public final double started;
    public final Double completed;

    // Bits of the mask mark which fields were present; absent ones take their defaults.
    public WorkspaceShellTimeDto(int i, double d, Double d2) {
        // Bit 1 stands for element 0 ("started") and bit 2 for element 1 ("completed"). With mask
        // 2, for example, only completed was read, so started becomes 0.0 whatever d holds.
        if ((i & 1) == 0) {
            this.started = 0.0d;
        } else {
            this.started = d;
        }
        if ((i & 2) == 0) {
            this.completed = null;
        } else {
            this.completed = d2;
        }
    }

    @Override
    public final boolean equals(Object c) {
        if (this == c) {
            return true;
        }
        if (!(c instanceof WorkspaceShellTimeDto)) {
            return false;
        }
        WorkspaceShellTimeDto workspaceShellTimeDto = (WorkspaceShellTimeDto) c;
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike ==. completed
        // goes through Objects2.equal because it may be null.
        return Double.compare(this.started, workspaceShellTimeDto.started) == 0 && Objects2.equal(this.completed, workspaceShellTimeDto.completed);
    }

    @Override
    public final int hashCode() {
        // A null completed adds 0, so (started, null) hashes to Double.hashCode(started) * 31.
        return (Double.hashCode(this.started) * 31) + (this.completed == null ? 0 : this.completed.hashCode());
    }

    @Override
    public final String toString() {
        return "WorkspaceShellTimeDto(started=" + this.started + ", completed=" + this.completed + ')';
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Both elements are added as optional (second argument true), so input may lack either
            // one. Indexes 0 and 1 here are the ones the decode loop and the mask bits use.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceShellTimeDto", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("started", true);
            pluginGeneratedSerialDescriptor.addElement("completed", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer doubleSerializers = DoubleSerializers.INSTANCE;
            // completed's serializer is wrapped as nullable so an explicit null can be read and
            // written; started uses the plain double serializer.
            return new KSerializer[]{doubleSerializers, BuiltinSerializersKt.getNullable(doubleSerializers)};
        }

        @Override
        public final WorkspaceShellTimeDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            double started = 0.0d;
            Double completed = null;
            boolean reading = true;
            int i = 0;
            // The loop runs until decodeElementIndex returns -1, the end-of-structure marker, so
            // elements may arrive in any order and a repeated element overwrites the earlier
            // value.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    started = compositeDecoder.decodeDoubleElement(serialDescriptor, 0);
                    i |= 1;
                } else {
                    // Any index other than 0 or 1 goes to ErrorReporter.unknownIndex and no object
                    // is built.
                    if (index != 1) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // The previous value of completed is passed as the old value. An explicit null
                    // in input still sets bit 2, which gives the same result as an absent element.
                    completed = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializers.INSTANCE, completed);
                    i |= 2;
                }
            }
            // endStructure closes the structure opened by beginStructure and runs before the
            // object is built.
            compositeDecoder.endStructure(serialDescriptor);
            return new WorkspaceShellTimeDto(i, started, completed);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Coroutines.EMPTY_SERIALIZERS;
        }

        public final void serialize(Encoder encoder, WorkspaceShellTimeDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Because Double.compare is used, a started of -0.0 counts as non-default and is
            // written, while 0.0 is skipped unless the encoder asks for defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || Double.compare(value.started, 0.0d) != 0) {
                compositeEncoder.encodeDoubleElement(serialDescriptor, 0, value.started);
            }
            // A null completed is skipped by the same rule, so output carries it only when it is
            // set or when defaults are wanted.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.completed != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializers.INSTANCE, value.completed);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed one; a value of another type fails
            // the cast with ClassCastException.
            serialize(encoder, (WorkspaceShellTimeDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Static entry point returning the same singleton as Companion.serializer().
     */
    public static KSerializer<WorkspaceShellTimeDto> serializer() {
        return $serializer.INSTANCE;
    }
}
