/*
 * Wraps a required WorkspaceVcsInfoDto and an optional location in a serializable envelope, with
 * the kotlinx.serialization serializer that reads and writes them. Decoding collects "location"
 * and "data" in any order and tracks which arrived in a bitmask. The constructor rejects a mask
 * without the "data" bit through ExceptionHelpers.throwMissingField and otherwise fills a missing
 * location with null. Encoding always writes data, and writes location only when it is non-null or
 * the encoder asks for defaults.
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
import unnamed.ErrorReporter;
import unnamed.ExceptionHelpers;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;

@Serializable
public final class WorkspaceVcsEnvelope {
    public static final Companion Companion = new Companion();
    public final WorkspaceLocationDto location;
    public final WorkspaceVcsInfoDto data;

    // Bits of the mask mark which fields were present; "data" is required.
    public WorkspaceVcsEnvelope(int i, WorkspaceLocationDto workspaceLocationDto, WorkspaceVcsInfoDto workspaceVcsInfoDto) {
        // This check runs before any field is set. Mask 1, where only location was read, fails
        // here.
        if (2 != (i & 2)) {
            ExceptionHelpers.throwMissingField(i, 2, $serializer.INSTANCE.getDescriptor());
            // If throwMissingField returns, `throw null` still raises a NullPointerException, so
            // construction does not proceed without data.
            throw null;
        }
        if ((i & 1) == 0) {
            this.location = null;
        } else {
            this.location = workspaceLocationDto;
        }
        // data is stored with no fallback value because the check above has already confirmed that
        // bit 2 was set.
        this.data = workspaceVcsInfoDto;
    }

    @Override
    public final boolean equals(Object c) {
        if (this == c) {
            return true;
        }
        if (!(c instanceof WorkspaceVcsEnvelope)) {
            return false;
        }
        WorkspaceVcsEnvelope workspaceVcsEnvelope = (WorkspaceVcsEnvelope) c;
        return Objects2.equal(this.location, workspaceVcsEnvelope.location) && Objects2.equal(this.data, workspaceVcsEnvelope.data);
    }

    @Override
    public final int hashCode() {
        // Only the location's directory field feeds the hash, and data.hashCode() is called on
        // data directly.
        return ((this.location == null ? 0 : this.location.directory.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "WorkspaceVcsEnvelope(location=" + this.location + ", data=" + this.data + ')';
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceVcsEnvelope", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("location", true);
            // false marks "data" as required in the descriptor, which matches the constructor's
            // check.
            pluginGeneratedSerialDescriptor.addElement("data", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // location gets a nullable wrapper, while data uses WorkspaceVcsInfoDto's own
            // serializer without one.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(WorkspaceLocationDto.$serializer.INSTANCE), WorkspaceVcsInfoDto.$serializer.INSTANCE};
        }

        @Override
        public final WorkspaceVcsEnvelope deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            WorkspaceLocationDto workspaceLocationDto = null;
            WorkspaceVcsInfoDto workspaceVcsInfoDto = null;
            int i = 0;
            // The loop ends when decodeElementIndex returns -1. A missing "data" element is not
            // caught here but in the constructor.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    workspaceLocationDto = (WorkspaceLocationDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, workspaceLocationDto);
                    i |= 1;
                } else {
                    // Other indexes are reported through ErrorReporter.unknownIndex and no
                    // envelope is returned.
                    if (index != 1) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    // The nested object is decoded by its own serializer, and the prior value is
                    // passed as the old value when the key repeats.
                    workspaceVcsInfoDto = (WorkspaceVcsInfoDto) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, WorkspaceVcsInfoDto.$serializer.INSTANCE, workspaceVcsInfoDto);
                    i |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Construction is the point where a missing data element turns into an error.
            return new WorkspaceVcsEnvelope(i, workspaceLocationDto, workspaceVcsInfoDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Coroutines.EMPTY_SERIALIZERS;
        }

        public final void serialize(Encoder encoder, WorkspaceVcsEnvelope value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.location != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, value.location);
            }
            // data is written unconditionally because it is required and has no default to compare
            // against.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, WorkspaceVcsInfoDto.$serializer.INSTANCE, value.data);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WorkspaceVcsEnvelope) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<WorkspaceVcsEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
