/*
 * Holds two numeric timestamps, created and updated, both optional and defaulting to 0.0. The
 * $serializer decodes them as doubles in any order and marks each one it sees in a two-bit mask.
 * The constructor keeps a decoded value only when its bit is set. Encoding skips a value equal to
 * 0.0 under Double.compare, unless defaults are requested. SavedPermissionDto embeds this type as
 * its nullable "time" element.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.t33;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class SavedPermissionTimeDto {
    public static final Companion Companion = new Companion();
    /**
     * Filled from the wire key "created"; 0.0 when the key is absent.
     */
    public final double createdTime;
    /**
     * Filled from the wire key "updated"; 0.0 when the key is absent.
     */
    public final double updatedTime;

    public static final class Companion {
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
            // Indices 0 and 1 here correspond to the cases and to bits 1 and 2 in deserialize, and
            // to the indices serialize writes.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SavedPermissionTimeDto", INSTANCE, 2);
            generatedDescriptor.addElement("created", true);
            generatedDescriptor.addElement("updated", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both elements are plain, non-nullable doubles, so an explicit null in the input is
            // not accepted.
            KSerializer[] serializers = new KSerializer[2];
            serializers[0] = DoubleSerializer.INSTANCE;
            serializers[1] = DoubleSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final SavedPermissionTimeDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor matD = descriptor;
            boolean decodeDone = true;
            // Example: {"updated":5.0} sets i to 2, so createdTime becomes 0.0 and updatedTime
            // becomes 5.0.
            int i = 0;
            // Placeholders only. The constructor ignores each one unless its matching bit is set.
            double created = 0.0d;
            double updated = 0.0d;
            CompositeDecoder compositeDecoder = decoder.beginStructure(matD);
            while (decodeDone) {
                int elementIndex = compositeDecoder.decodeElementIndex(matD);
                switch (elementIndex) {
                    // -1 ends the element loop.
                    case -1:
                        decodeDone = false;
                        break;
                    case 0:
                        created = compositeDecoder.decodeDoubleElement(matD, 0);
                        i |= 1;
                        break;
                    case 1:
                        updated = compositeDecoder.decodeDoubleElement(matD, 1);
                        i |= 2;
                        break;
                    default:
                        // An unexpected index goes to ErrorReporter.unknownIndex. If that call
                        // returns, deserialize returns null.
                        ErrorReporter.unknownIndex(elementIndex);
                        return null;
                }
            }
            compositeDecoder.endStructure(matD);
            return new SavedPermissionTimeDto(i, created, updated);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SavedPermissionTimeDto savedPermissionTimeDto) {
            encoder.getClass();
            savedPermissionTimeDto.getClass();
            SerialDescriptor matD = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(matD);
            // Double.compare treats -0.0 as different from 0.0, so -0.0 is written while 0.0 is
            // skipped. NaN also compares unequal to 0.0 and is therefore written.
            if (compositeEncoder.shouldEncodeElementDefault(matD, 0) || Double.compare(savedPermissionTimeDto.createdTime, 0.0d) != 0) {
                compositeEncoder.encodeDoubleElement(matD, 0, savedPermissionTimeDto.createdTime);
            }
            if (compositeEncoder.shouldEncodeElementDefault(matD, 1) || Double.compare(savedPermissionTimeDto.updatedTime, 0.0d) != 0) {
                compositeEncoder.encodeDoubleElement(matD, 1, savedPermissionTimeDto.updatedTime);
            }
            compositeEncoder.endStructure(matD);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SavedPermissionTimeDto) value);
        }
    }

    // Bit n of i tells whether property n was present in the decoded input
    public SavedPermissionTimeDto(int i, double d, double d2) {
        // A clear bit means the key was absent, so the 0.0 default is stored instead of the
        // placeholder argument.
        if ((i & 1) == 0) {
            this.createdTime = 0.0d;
        } else {
            this.createdTime = d;
        }
        if ((i & 2) == 0) {
            this.updatedTime = 0.0d;
        } else {
            this.updatedTime = d2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedPermissionTimeDto)) {
            return false;
        }
        SavedPermissionTimeDto savedPermissionTimeDto = (SavedPermissionTimeDto) obj;
        // Double.compare makes NaN equal to NaN and -0.0 unequal to 0.0. This matches
        // Double.hashCode, so equal objects hash alike.
        return Double.compare(this.createdTime, savedPermissionTimeDto.createdTime) == 0 && Double.compare(this.updatedTime, savedPermissionTimeDto.updatedTime) == 0;

    }

    @Override
    public final int hashCode() {
        // created's hash is multiplied by 31 and updated's hash is added. The int multiplication
        // wraps on overflow. Two zero timestamps hash to 0, because Double.hashCode(0.0) is 0.
        return Double.hashCode(this.updatedTime) + (Double.hashCode(this.createdTime) * 31);
    }

    @Override
    public final String toString() {
        // The labels use the wire names, created and updated, not the field names.
        return "SavedPermissionTimeDto(created=" + this.createdTime + ", updated=" + this.updatedTime + ")";
    }

    public static KSerializer<SavedPermissionTimeDto> serializer() {
        return $serializer.INSTANCE;
    }
}
