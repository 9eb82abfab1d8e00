package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;

@Serializable
public final class SessionStatsRangeDto {
    public final double from;
    public final double to;

    public static final Companion Companion = new Companion();

    // Bits of i mark which elements were present in the input; missing ones default to 0.0.
    public SessionStatsRangeDto(int i, double from, double to) {
        if ((i & 1) == 0) {
            this.from = 0.0d;
        } else {
            this.from = from;
        }
        if ((i & 2) == 0) {
            this.to = 0.0d;
        } else {
            this.to = to;
        }
    }

    @Override
    public final String toString() {
        return "SessionStatsRangeDto(from=" + this.from + ", to=" + this.to + ")";
    }

    @Override
    public final int hashCode() {
        return (Double.hashCode(this.from) * 31) + Double.hashCode(this.to);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof SessionStatsRangeDto)
            ;
        else
            return false;
        SessionStatsRangeDto sessionStatsRangeDto = (SessionStatsRangeDto) other;
        if (Double.compare(this.from, sessionStatsRangeDto.from) == 0)
            ;
        else
            return false;
        if (Double.compare(this.to, sessionStatsRangeDto.to) == 0)
            ;
        else
            return false;
        return true;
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
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsRangeDto", INSTANCE, 2);
            pluginDescriptor.addElement("from", true);
            pluginDescriptor.addElement("to", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            serializers[1] = serializers[0] = DoubleSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionStatsRangeDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int i = 0;
            double from = 0.0;
            double to = 0.0;
            boolean flag = true;
            while (flag) {
                int iDecodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex != 0) {
                        if (iDecodeElementIndex == 1) {
                            to = compositeDecoder.decodeDoubleElement(serialDescriptor, 1);
                            i |= 2;
                            continue;
                        }
                        ErrorReporter.throwUnknownField(iDecodeElementIndex);
                        return null;
                    }
                    from = compositeDecoder.decodeDoubleElement(serialDescriptor, 0);
                    i |= 1;
                    continue;
                }
                flag = false;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionStatsRangeDto(i, from, to);
        }

        public final void serialize(Encoder encoder, SessionStatsRangeDto value) {
            encoder.getClass();
            value.getClass();
            double to = value.to;
            double from = value.from;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || Double.compare(from, 0.0) != 0) {
                compositeEncoder.encodeDoubleElement(serialDescriptor, 0, from);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || Double.compare(to, 0.0) != 0) {
                compositeEncoder.encodeDoubleElement(serialDescriptor, 1, to);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionStatsRangeDto) o);
        }
    }

    public static KSerializer<SessionStatsRangeDto> serializer() {
        return $serializer.INSTANCE;
    }
}
