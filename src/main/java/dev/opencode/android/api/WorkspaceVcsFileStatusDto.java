/*
 * Describes one file's change record and supplies its kotlinx.serialization serializer. The record
 * has a required file string, addition and deletion counts that default to 0, and a status string
 * that defaults to "modified". Descriptor element order is file, additions, deletions, status, and
 * mask bits 1, 2, 4 and 8 follow that order, while the constructor takes the counts before the
 * strings. Decoding accumulates the present elements and the mask; the constructor then throws
 * through ExceptionHelpers.throwMissingField if file was absent and applies defaults to the rest.
 * Encoding always writes file and skips the other elements when they equal their defaults, unless
 * defaults are requested.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Coroutines;
import unnamed.ErrorReporter;
import unnamed.ExceptionHelpers;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import unnamed.IntSerializers;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import unnamed.StringSerializers;

@Serializable
public final class WorkspaceVcsFileStatusDto {
    public static final Companion Companion = new Companion();
    public final int additions;
    public final String file;
    public final int deletions;
    public final String status;

    // Bits of the mask mark which fields were present; "file" is required.
    public WorkspaceVcsFileStatusDto(int i, int additions, int deletions, String file, String status) {
        // Mask 14, for example, has every optional bit set but lacks bit 1, so it fails here.
        if (1 != (i & 1)) {
            ExceptionHelpers.throwMissingField(i, 1, $serializer.INSTANCE.getDescriptor());
            // Reached only if throwMissingField returns; `throw null` then raises a
            // NullPointerException.
            throw null;
        }
        this.file = file;
        if ((i & 2) == 0) {
            this.additions = 0;
        } else {
            this.additions = additions;
        }
        if ((i & 4) == 0) {
            this.deletions = 0;
        } else {
            this.deletions = deletions;
        }
        if ((i & 8) == 0) {
            // An absent status reads as "modified", the same literal that serialize compares
            // against when deciding whether to skip it.
            this.status = "modified";
        } else {
            this.status = status;
        }
    }

    @Override
    public final boolean equals(Object c) {
        if (this == c) {
            return true;
        }
        if (!(c instanceof WorkspaceVcsFileStatusDto)) {
            return false;
        }
        WorkspaceVcsFileStatusDto workspaceVcsFileStatusDto = (WorkspaceVcsFileStatusDto) c;
        // file is checked first, then the two counts by value, then status through Objects2.equal.
        return Objects2.equal(this.file, workspaceVcsFileStatusDto.file) && this.additions == workspaceVcsFileStatusDto.additions && this.deletions == workspaceVcsFileStatusDto.deletions && Objects2.equal(this.status, workspaceVcsFileStatusDto.status);
    }

    @Override
    public final int hashCode() {
        // file's hash times 31 seeds the chain, HashUtils.combine folds in each count, and
        // status's hash is added last.
        int result = this.file.hashCode() * 31;
        int withAdditions = HashUtils.combine(this.additions, result, 31);
        int withDeletions = HashUtils.combine(this.deletions, withAdditions, 31);
        return this.status.hashCode() + withDeletions;
    }

    @Override
    public final String toString() {
        return "WorkspaceVcsFileStatusDto(file=" + this.file + ", additions=" + this.additions + ", deletions=" + this.deletions + ", status=" + this.status + ')';
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceVcsFileStatusDto", INSTANCE, 4);
            // Only "file" is required (false); the other three elements are optional and take the
            // constructor's defaults.
            pluginGeneratedSerialDescriptor.addElement("file", false);
            pluginGeneratedSerialDescriptor.addElement("additions", true);
            pluginGeneratedSerialDescriptor.addElement("deletions", true);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The four children are non-nullable serializers in element order. The strings are
            // read with decodeStringElement and the counts with decodeIntElement.
            return new KSerializer[]{StringSerializers.INSTANCE, IntSerializers.INSTANCE, IntSerializers.INSTANCE, StringSerializers.INSTANCE};
        }

        @Override
        public final WorkspaceVcsFileStatusDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int i = 0;
            String file = null;
            int additions = 0;
            int deletions = 0;
            // status starts as null here, but the constructor replaces it with "modified" when bit
            // 8 stays unset.
            String status = null;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    file = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (index == 1) {
                    additions = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                    i |= 2;
                } else if (index == 2) {
                    deletions = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    i |= 4;
                } else {
                    // Indexes above 3 go to ErrorReporter.unknownIndex and no object is built.
                    if (index != 3) {
                        ErrorReporter.unknownIndex(index);
                        return null;
                    }
                    status = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                    i |= 8;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments are passed in constructor order, not element order, and a missing file
            // surfaces as an error in the constructor.
            return new WorkspaceVcsFileStatusDto(i, additions, deletions, file, status);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Coroutines.EMPTY_SERIALIZERS;
        }

        public final void serialize(Encoder encoder, WorkspaceVcsFileStatusDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // file is required, so it is written with no default check.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.file);
            // A count of 0 is skipped. For example, additions of 5 is written, while additions of
            // 0 is written only when defaults are requested.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.additions != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 1, value.additions);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.deletions != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 2, value.deletions);
            }
            // status is skipped when Objects2.equal finds it equal to "modified"; any other value,
            // such as "deleted", is written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || !Objects2.equal(value.status, "modified")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 3, value.status);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge: it casts the value and delegates to the typed serialize.
            serialize(encoder, (WorkspaceVcsFileStatusDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<WorkspaceVcsFileStatusDto> serializer() {
        return $serializer.INSTANCE;
    }
}
