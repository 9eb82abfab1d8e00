/*
 * Holds two cache-usage numbers, read and write, each defaulting to 0.0 when absent from the
 * input. The serializer decodes the fields in either order, tracks which were present in a bit
 * mask, and lets the constructor fill defaults. Equality and hashing use `Double` comparison
 * semantics, so NaN equals NaN and 0.0 differs from -0.0. Encoding skips a field only when it
 * compares equal to 0.0 under those same semantics.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DoubleSerializers;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.PluginDescriptor;
import unnamed.RuntimeSupport;
import unnamed.SerializableClass;
import unnamed.SerializerAnnotation;

@SerializableClass
public final class CacheUsageDto {
    public static final Companion Companion = new Companion();
    public final double cacheRead;
    public final double cacheWrite;

    /**
     * Bit 1 marks `read` as present and bit 2 marks `write`. Example: `i` = 1 with read 5.0 yields
     * read 5.0 and write 0.0.
     */
    public CacheUsageDto(int i, double cacheRead, double cacheWrite) {
        if ((i & 1) == 0) {
            this.cacheRead = 0.0d;
        } else {
            this.cacheRead = cacheRead;
        }
        if ((i & 2) == 0) {
            this.cacheWrite = 0.0d;
        } else {
            this.cacheWrite = cacheWrite;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheUsageDto)) {
            return false;
        }
        CacheUsageDto cacheUsageDto = (CacheUsageDto) obj;
        // `Double.compare` is used instead of `==`, so NaN equals NaN while 0.0 and -0.0 are
        // unequal.
        if (Double.compare(this.cacheRead, cacheUsageDto.cacheRead) != 0) {
            return false;
        }
        return Double.compare(this.cacheWrite, cacheUsageDto.cacheWrite) == 0;
    }

    public final int hashCode() {
        // `Double.hashCode` agrees with the `Double.compare` equality above, so -0.0 and 0.0 may
        // hash differently, just as they compare unequal.
        int readHash = Double.hashCode(this.cacheRead) * 31;
        return Double.hashCode(this.cacheWrite) + readHash;
    }

    public final String toString() {
        return "CacheUsageDto(read=" + this.cacheRead + ", write=" + this.cacheWrite + ")";
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginDescriptor pluginDescriptor = new PluginDescriptor("dev.opencode.android.api.CacheUsageDto", INSTANCE, 2);
            pluginDescriptor.addElement("read", true);
            pluginDescriptor.addElement("write", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer doubleSerializers = DoubleSerializers.INSTANCE;
            return new KSerializer[]{doubleSerializers, doubleSerializers};
        }

        @Override
        public final CacheUsageDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int mask = 0;
            double read = 0.0d;
            double write = 0.0d;
            boolean reading = true;
            // Stops at index -1. Index 0 sets bit 1, index 1 sets bit 2, and any other index is an
            // unknown-field error.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    read = input.decodeDoubleElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    write = input.decodeDoubleElement(serialDescriptor, 1);
                    mask |= 2;
                } else {
                    ErrorReporter.throwUnknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            return new CacheUsageDto(mask, read, write);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CacheUsageDto value) {
            encoder.getClass();
            value.getClass();
            double d = value.cacheWrite;
            double d2 = value.cacheRead;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A value is omitted only when `Double.compare` reports it equal to 0.0. Example: -0.0
            // compares as less than 0.0, so it is still written, and so is NaN.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || Double.compare(d2, 0.0d) != 0) {
                output.encodeDoubleElement(serialDescriptor, 0, d2);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || Double.compare(d, 0.0d) != 0) {
                output.encodeDoubleElement(serialDescriptor, 1, d);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return RuntimeSupport.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CacheUsageDto) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CacheUsageDto> serializer() {
        return $serializer.INSTANCE;
    }
}
