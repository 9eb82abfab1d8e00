/*
 * Converts one saved permission to and from a keyed structure with kotlinx.serialization. The
 * nested $serializer defines five elements (id, projectID, action, resource, time) and reads them
 * in whatever order the decoder supplies. It records each element it sees in a bitmask and passes
 * that mask to the constructor, which uses defaults for absent properties. Writing always emits id
 * and leaves out any other property that equals its default, unless the format asks for defaults.
 * The time element is handled by SavedPermissionTimeDto's serializer.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import unnamed.ErrorReporter;
import unnamed.HashUtils;
import unnamed.Objects2;
import unnamed.SerializationHelper;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class SavedPermissionDto {
    public static final Companion Companion = new Companion();
    public final String action;
    /**
     * Filled from the wire key "id". It is the only required element, so every decoded instance
     * holds a value read from input.
     */
    public final String permissionId;
    /**
     * Filled from the wire key "projectID". Like action and resource, it holds "" when the key is
     * absent.
     */
    public final String projectId;
    public final String resource;
    /**
     * Null when the "time" key is absent and also when it is sent as an explicit null.
     */
    public final SavedPermissionTimeDto time;

    public static final class Companion {
        /**
         * Returns the same singleton as the static serializer() at the end of the class.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // The indices 0–4 fixed by these calls are the cases deserialize switches on, the bits
            // it sets (1 << index) and the indices serialize writes. Reordering the addElement
            // calls without updating both methods breaks that mapping. The false on "id" makes it
            // required; true makes the other four optional.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SavedPermissionDto", INSTANCE, 5);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("projectID", true);
            generatedDescriptor.addElement("action", true);
            generatedDescriptor.addElement("resource", true);
            generatedDescriptor.addElement("time", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Wrapping time as nullable lets an explicit null in the input decode to null instead
            // of failing.
            KSerializer timeSerializer = BuiltinSerializersKt.getNullable(SavedPermissionTimeDto.$serializer.INSTANCE);
            KSerializer[] serializers = new KSerializer[5];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = StringSerializer.INSTANCE;
            serializers[2] = StringSerializer.INSTANCE;
            serializers[3] = StringSerializer.INSTANCE;
            serializers[4] = timeSerializer;
            return serializers;
        }

        @Override
        public final SavedPermissionDto deserialize(Decoder decoder) {
            // getClass() is called only to force a NullPointerException when decoder is null.
            decoder.getClass();
            SerialDescriptor matD = descriptor;
            // True means keep reading; it turns false when the end marker arrives.
            boolean decodeDone = true;
            // Bitmask of the elements seen so far. Example: input with only "id" and "action" sets
            // 1 | 4 = 5, so the constructor sets projectId and resource to "" and time to null.
            int index = 0;
            SavedPermissionTimeDto savedPermissionTimeDto = null;
            String id = null;
            String projectId = null;
            String action = null;
            String resource = null;
            CompositeDecoder compositeDecoder = decoder.beginStructure(matD);
            while (decodeDone) {
                int elementIndex = compositeDecoder.decodeElementIndex(matD);
                switch (elementIndex) {
                    // -1 is the decoder's end-of-structure signal.
                    case -1:
                        decodeDone = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(matD, 0);
                        index |= 1;
                        break;
                    case 1:
                        projectId = compositeDecoder.decodeStringElement(matD, 1);
                        index |= 2;
                        break;
                    case 2:
                        action = compositeDecoder.decodeStringElement(matD, 2);
                        index |= 4;
                        break;
                    case 3:
                        resource = compositeDecoder.decodeStringElement(matD, 3);
                        index |= 8;
                        break;
                    case 4:
                        savedPermissionTimeDto = (SavedPermissionTimeDto) compositeDecoder.decodeNullableSerializableElement(matD, 4, SavedPermissionTimeDto.$serializer.INSTANCE, savedPermissionTimeDto);
                        index |= 16;
                        break;
                    default:
                        // An index outside 0–4 is passed to ErrorReporter.unknownIndex. If that
                        // call returns, deserialize returns null without calling endStructure.
                        ErrorReporter.unknownIndex(elementIndex);
                        return null;
                }
            }
            // The structure is closed only after the loop has consumed every element, and before
            // the object is built.
            compositeDecoder.endStructure(matD);
            return new SavedPermissionDto(index, id, projectId, action, resource, savedPermissionTimeDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Elements are written in descriptor order. id is written unconditionally because it has
         * no default to fall back on.
         */
        public final void serialize(Encoder encoder, SavedPermissionDto savedPermissionDto) {
            encoder.getClass();
            savedPermissionDto.getClass();
            SerialDescriptor matD = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(matD);
            compositeEncoder.encodeStringElement(matD, 0, savedPermissionDto.permissionId);
            // Optional properties are skipped while they hold their default value
            if (compositeEncoder.shouldEncodeElementDefault(matD, 1) || !Objects2.areEqual(savedPermissionDto.projectId, "")) {
                compositeEncoder.encodeStringElement(matD, 1, savedPermissionDto.projectId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(matD, 2) || !Objects2.areEqual(savedPermissionDto.action, "")) {
                compositeEncoder.encodeStringElement(matD, 2, savedPermissionDto.action);
            }
            if (compositeEncoder.shouldEncodeElementDefault(matD, 3) || !Objects2.areEqual(savedPermissionDto.resource, "")) {
                compositeEncoder.encodeStringElement(matD, 3, savedPermissionDto.resource);
            }
            // A null time is skipped in the same way as an empty string. When defaults are
            // requested, an explicit null is written.
            if (compositeEncoder.shouldEncodeElementDefault(matD, 4) || savedPermissionDto.time != null) {
                compositeEncoder.encodeNullableSerializableElement(matD, 4, SavedPermissionTimeDto.$serializer.INSTANCE, savedPermissionDto.time);
            }
            compositeEncoder.endStructure(matD);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge from the untyped interface method. A value of any other class fails the cast with
         * a ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SavedPermissionDto) value);
        }
    }

    // Bit n of i tells whether property n was present in the decoded input
    public SavedPermissionDto(int i, String str, String str2, String str3, String str4, SavedPermissionTimeDto savedPermissionTimeDto) {
        // When bit 0 is clear, the missing id is reported through throwMissingFieldException. If
        // that helper returns, throw null raises a NullPointerException, so construction never
        // completes without the id bit set.
        if (1 != (i & 1)) {
            SerializationHelper.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        // Stored without checking its bit, because the check above has already guaranteed it.
        this.permissionId = str;
        if ((i & 2) == 0) {
            this.projectId = "";
        } else {
            this.projectId = str2;
        }
        if ((i & 4) == 0) {
            this.action = "";
        } else {
            this.action = str3;
        }
        if ((i & 8) == 0) {
            this.resource = "";
        } else {
            this.resource = str4;
        }
        if ((i & 16) == 0) {
            this.time = null;
        } else {
            this.time = savedPermissionTimeDto;
        }
    }

    /**
     * Compares the same five properties that hashCode and toString use, so equal instances also
     * hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedPermissionDto)) {
            return false;
        }
        SavedPermissionDto savedPermissionDto = (SavedPermissionDto) obj;
        if (!Objects2.areEqual(this.permissionId, savedPermissionDto.permissionId)) {
            return false;
        }
        if (!Objects2.areEqual(this.projectId, savedPermissionDto.projectId)) {
            return false;
        }
        if (!Objects2.areEqual(this.action, savedPermissionDto.action)) {
            return false;
        }
        if (!Objects2.areEqual(this.resource, savedPermissionDto.resource)) {
            return false;
        }

        return Objects2.areEqual(this.time, savedPermissionDto.time);
    }

    @Override
    public final int hashCode() {
        // Folds id, projectID, action and resource in that order through combineHash, passing 31
        // each time. It then adds time's hash, or 0 when time is null. permissionId is
        // dereferenced without a null check.
        int hash = ArcPaths.combineHash(ArcPaths.combineHash(ArcPaths.combineHash(this.permissionId.hashCode() * 31, this.projectId, 31), this.action, 31), this.resource, 31);
        SavedPermissionTimeDto time = this.time;
        return hash + (time == null ? 0 : time.hashCode());
    }

    @Override
    public final String toString() {
        // The labels use the wire names, such as id and projectID, not the field names.
        StringBuilder builderOf = HashUtils.builderOf("SavedPermissionDto(id=", this.permissionId, ", projectID=", this.projectId, ", action=");
        HashUtils.appendAll(builderOf, this.action, ", resource=", this.resource, ", time=");
        return builderOf.append(this.time).append(")").toString();
    }

    public static KSerializer<SavedPermissionDto> serializer() {
        return $serializer.INSTANCE;
    }
}
