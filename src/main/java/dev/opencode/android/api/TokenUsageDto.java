package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Generated;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.ExceptionsKt;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.Objects2;
import unnamed.ErrorReporter;
import unnamed.Serializable;

@Serializable
public final class TokenUsageDto {

    public static final Companion Companion = new Companion();

    public final double input;
    public final double output;
    public final double reasoning;

    public final CacheUsageDto cache;

    public TokenUsageDto() {
        this.input = 0.0d;
        this.output = 0.0d;
        this.reasoning = 0.0d;
        this.cache = null;
    }

    public TokenUsageDto(int mask, double input, double output, double reasoning, CacheUsageDto cache) {
        if ((mask & 1) == 0) {
            this.input = 0.0d;
        } else {
            this.input = input;
        }
        if ((mask & 2) == 0) {
            this.output = 0.0d;
        } else {
            this.output = output;
        }
        if ((mask & 4) == 0) {
            this.reasoning = 0.0d;
        } else {
            this.reasoning = reasoning;
        }
        if ((mask & 8) == 0) {
            this.cache = null;
        } else {
            this.cache = cache;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenUsageDto)) {
            return false;
        }
        TokenUsageDto tokenUsageDto = (TokenUsageDto) obj;
        return Double.compare(this.input, tokenUsageDto.input) == 0 && Double.compare(this.output, tokenUsageDto.output) == 0 && Double.compare(this.reasoning, tokenUsageDto.reasoning) == 0 && Objects2.equal(this.cache, tokenUsageDto.cache);
    }

    @Override
    public final int hashCode() {
        int hashCode = (Double.hashCode(this.reasoning) + ((Double.hashCode(this.output) + (Double.hashCode(this.input) * 31)) * 31)) * 31;
        CacheUsageDto cacheUsageDto = this.cache;
        return hashCode + (cacheUsageDto == null ? 0 : cacheUsageDto.hashCode());
    }

    @Override
    public final String toString() {
        return "TokenUsageDto(input=" + this.input + ", output=" + this.output + ", reasoning=" + this.reasoning + ", cache=" + this.cache + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer wire = new $serializer();
            INSTANCE = wire;
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("dev.opencode.android.api.TokenUsageDto", wire, 4);
            generatedDescriptor.addElement("input", true);
            generatedDescriptor.addElement("output", true);
            generatedDescriptor.addElement("reasoning", true);
            generatedDescriptor.addElement("cache", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer cacheSerializer = BuiltinSerializersKt.getNullable(CacheUsageDto.$serializer.INSTANCE);
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            return new KSerializer[]{doubleSerializer, doubleSerializer, doubleSerializer, cacheSerializer};
        }

        @Override
        public final TokenUsageDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            boolean reading = true;
            int mask = 0;
            double input = 0.0d;
            double output = 0.0d;
            double reasoning = 0.0d;
            CacheUsageDto cacheUsageDto = null;
            while (reading) {
                int index = reader.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    input = reader.decodeDoubleElement(desc, 0);
                    mask |= 1;
                } else if (index == 1) {
                    output = reader.decodeDoubleElement(desc, 1);
                    mask |= 2;
                } else if (index == 2) {
                    reasoning = reader.decodeDoubleElement(desc, 2);
                    mask |= 4;
                } else if (index == 3) {
                    cacheUsageDto = (CacheUsageDto) reader.decodeNullableSerializableElement(desc, 3, CacheUsageDto.$serializer.INSTANCE, cacheUsageDto);
                    mask |= 8;
                } else {
                    ErrorReporter.reportUnknownIndex(index);
                    return null;
                }
            }
            reader.endStructure(desc);
            return new TokenUsageDto(mask, input, output, reasoning, cacheUsageDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, TokenUsageDto tokenUsageDto) {
            encoder.getClass();
            tokenUsageDto.getClass();
            CacheUsageDto cacheUsageDto = tokenUsageDto.cache;
            double reasoning = tokenUsageDto.reasoning;
            double output = tokenUsageDto.output;
            double input = tokenUsageDto.input;
            SerialDescriptor desc = descriptor;
            CompositeEncoder writer = encoder.beginStructure(desc);
            if (writer.shouldEncodeElementDefault(desc, 0) || Double.compare(input, 0.0d) != 0) {
                writer.encodeDoubleElement(desc, 0, input);
            }
            if (writer.shouldEncodeElementDefault(desc, 1) || Double.compare(output, 0.0d) != 0) {
                writer.encodeDoubleElement(desc, 1, output);
            }
            if (writer.shouldEncodeElementDefault(desc, 2) || Double.compare(reasoning, 0.0d) != 0) {
                writer.encodeDoubleElement(desc, 2, reasoning);
            }
            if (writer.shouldEncodeElementDefault(desc, 3) || cacheUsageDto != null) {
                writer.encodeNullableSerializableElement(desc, 3, CacheUsageDto.$serializer.INSTANCE, cacheUsageDto);
            }
            writer.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (TokenUsageDto) obj);
        }
    }

    public static KSerializer<TokenUsageDto> serializer() {
        return $serializer.INSTANCE;
    }
}
