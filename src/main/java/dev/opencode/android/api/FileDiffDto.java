/*
 * Maps a per-file change record to and from kotlinx.serialization formats: a required file path, a
 * patch text, addition and deletion counts, and a status string. The nested $serializer reads
 * elements by index into locals, marks each element it sees in a bit mask, and passes both to the
 * mask-taking constructor. That constructor requires "file" and fills in defaults for anything
 * absent: an empty patch, zero counts and a "modified" status. Encoding mirrors those defaults, so
 * a field equal to its default is left out unless the encoder asks for defaults, and decoding the
 * output gives back an equal object.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SerializerMarker;
import unnamed.ExceptionsKt;
import unnamed.Objects2;
import unnamed.ModelDescriptor;
import unnamed.ErrorReporter;
import unnamed.HashUtils;
import unnamed.StringCodec;
import unnamed.IntCodec;
import unnamed.ArcPaths;
import unnamed.SerializableModel;
import unnamed.ModelSerializer;
import unnamed.MissingFields;

@SerializableModel
public final class FileDiffDto {
    public static final Companion Companion = new Companion();

    public final String file;
    public final String patch;
    public final int additions;
    public final int deletions;
    public final String status;

    @SerializerMarker
    public static final class $serializer implements ModelSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            ModelDescriptor desc = new ModelDescriptor("dev.opencode.android.api.FileDiffDto", serializer, 5);
            // Only file is registered with false as the second argument, which matches the
            // constructor's requirement for bit 1. The indices 0 to 4 set here are the ones every
            // read and write below uses.
            desc.addElement("file", false);
            desc.addElement("patch", true);
            desc.addElement("additions", true);
            desc.addElement("deletions", true);
            desc.addElement("status", true);
            descriptor = desc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringCodec = StringCodec.INSTANCE;
            KSerializer intCodec = IntCodec.INSTANCE;
            // No element is nullable, so each slot uses the plain string or int serializer, in
            // descriptor order: file, patch, additions, deletions, status.
            return new KSerializer[]{stringCodec, stringCodec, intCodec, intCodec, stringCodec};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public final FileDiffDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String file = null;
            String patch = null;
            String status = null;
            // i gets 1 for file, 2 for patch, 4 for additions, 8 for deletions and 16 for status.
            // Input {"file":"a.txt","additions":3} ends the loop with i = 5, additions at 3 and
            // the other locals at null or 0.
            int i = 0;
            // The count locals start at 0, the same as their defaults, but the constructor decides
            // by the mask, not by these starting values.
            int additions = 0;
            boolean decoding = true;
            int deletions = 0;
            while (decoding) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    file = input.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (index == 1) {
                    patch = input.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (index == 2) {
                    additions = input.decodeIntElement(serialDescriptor, 2);
                    i |= 4;
                } else if (index == 3) {
                    deletions = input.decodeIntElement(serialDescriptor, 3);
                    i |= 8;
                } else if (index == 4) {
                    status = input.decodeStringElement(serialDescriptor, 4);
                    i |= 16;
                } else {
                    // Indices outside 0 to 4 go to ErrorReporter.unknownField, and no record is
                    // built.
                    ErrorReporter.unknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new FileDiffDto(i, file, patch, additions, deletions, status);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (FileDiffDto) obj);
        }

        public final void serialize(Encoder encoder, FileDiffDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // file is always written because it has no default and decoding requires it.
            output.encodeStringElement(serialDescriptor, 0, value.file);
            // Each remaining field is compared with the default the constructor would supply. A
            // record decoded from {"file":"a.txt","additions":3} therefore writes back only file
            // and additions, unless the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.areEqual(value.patch, "")) {
                output.encodeStringElement(serialDescriptor, 1, value.patch);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.additions != 0) {
                output.encodeIntElement(serialDescriptor, 2, value.additions);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.deletions != 0) {
                output.encodeIntElement(serialDescriptor, 3, value.deletions);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Objects2.areEqual(value.status, "modified")) {
                output.encodeStringElement(serialDescriptor, 4, value.status);
            }
            output.endStructure(serialDescriptor);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileDiffDto)) {
            return false;
        }
        FileDiffDto fileDiffDto = (FileDiffDto) obj;
        if (!Objects2.areEqual(this.file, fileDiffDto.file)) {
            return false;
        }
        if (!Objects2.areEqual(this.patch, fileDiffDto.patch)) {
            return false;
        }
        if (this.additions != fileDiffDto.additions) {
            return false;
        }
        if (this.deletions != fileDiffDto.deletions) {
            return false;
        }
        return Objects2.areEqual(this.status, fileDiffDto.status);
    }

    @Override
    public final int hashCode() {
        // Folds file, patch, additions, deletions and status in that order with multiplier 31. No
        // null checks are made, because decoding fills every field with a decoded or default
        // value.
        return this.status.hashCode() + HashUtils.combineInt(this.deletions, HashUtils.combineInt(this.additions, ArcPaths.combineString(this.file.hashCode() * 31, this.patch, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String file = this.file;
        String patch = this.patch;
        int additions = this.additions;
        int deletions = this.deletions;
        String status = this.status;
        StringBuilder builder = HashUtils.startBuilder("FileDiffDto(file=", file, ", patch=", patch, ", additions=");
        // Builds FileDiffDto(file=…, patch=…, additions=…, deletions=…, status=…), with the two
        // ints appended between the label pieces.
        ArcPaths.appendInts(builder, additions, ", deletions=", deletions, ", status=");
        return HashUtils.appendAndBuild(builder, status, ")");
    }

    // Bits of i mark which fields were present in the decoded input; "file" is required.
    public FileDiffDto(int i, String file, String patch, int additions, int deletions, String status) {
        // A clear bit 1 sends the mask, the required mask and the descriptor to
        // MissingFields.throwMissing. The throw null after it keeps the constructor from finishing
        // on that path, so for i = 4 no object results.
        if (1 != (i & 1)) {
            MissingFields.throwMissing(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.file = file;
        // Absent fields get their defaults. Continuing the i = 5 example, patch becomes empty,
        // deletions becomes 0 and status becomes "modified", while additions keeps the decoded 3.
        if ((i & 2) == 0) {
            this.patch = "";
        } else {
            this.patch = patch;
        }
        if ((i & 4) == 0) {
            this.additions = 0;
        } else {
            this.additions = additions;
        }
        if ((i & 8) == 0) {
            this.deletions = 0;
        } else {
            this.deletions = deletions;
        }
        if ((i & 0x10) == 0) {
            this.status = "modified";
        } else {
            this.status = status;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<FileDiffDto> serializer() {
        return $serializer.INSTANCE;
    }
}
