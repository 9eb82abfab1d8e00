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
import unnamed.HashUtils;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.SerialExceptions;
import unnamed.Serializable;

@Serializable
public final class SessionStatsModelDto {
    public final double cost;

    public final ModelRefDto model;

    public final TokenUsageDto tokens;
    public final int steps;
    public static final Companion Companion = new Companion();

    // Bits of i mark which elements were present in the input; "model" is required.
    public SessionStatsModelDto(int i, ModelRefDto model, int steps, TokenUsageDto tokens, double cost) {
        if (1 != (i & 1)) {
            SerialExceptions.throwMissingField(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.model = model;
        if ((i & 2) == 0) {
            this.steps = 0;
        } else {
            this.steps = steps;
        }
        if ((i & 4) == 0) {
            this.tokens = new TokenUsageDto();
        } else {
            this.tokens = tokens;
        }
        if ((i & 8) == 0) {
            this.cost = 0.0;
        } else {
            this.cost = cost;
        }
    }

    @Override
    public final String toString() {
        return "SessionStatsModelDto(model=" + this.model + ", steps=" + this.steps + ", tokens=" + this.tokens + ", cost=" + this.cost + ")";
    }

    @Override
    public final int hashCode() {
        return ((HashUtils.combine(this.steps, this.model.hashCode() * 31, 31) + this.tokens.hashCode()) * 31) + Double.hashCode(this.cost);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof SessionStatsModelDto)
            ;
        else
            return false;
        SessionStatsModelDto sessionStatsModelDto = (SessionStatsModelDto) other;
        if (Intrinsics.areEqual(this.model, sessionStatsModelDto.model))
            ;
        else
            return false;
        if (this.steps == sessionStatsModelDto.steps)
            ;
        else
            return false;
        if (Intrinsics.areEqual(this.tokens, sessionStatsModelDto.tokens))
            ;
        else
            return false;
        if (Double.compare(this.cost, sessionStatsModelDto.cost) == 0)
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
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsModelDto", INSTANCE, 4);
            pluginDescriptor.addElement("model", false);
            pluginDescriptor.addElement("steps", true);
            pluginDescriptor.addElement("tokens", true);
            pluginDescriptor.addElement("cost", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { ModelRefDto.$serializer.INSTANCE, IntSerializer.INSTANCE, TokenUsageDto.$serializer.INSTANCE, DoubleSerializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionStatsModelDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int i = 0;
            int steps = 0;
            ModelRefDto modelRefDto = null;
            TokenUsageDto tokenUsageDto = null;
            double cost = 0.0;
            boolean flag = true;
            while (flag) {
                int iDecodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex != 0) {
                        if (iDecodeElementIndex != 1) {
                            if (iDecodeElementIndex != 2) {
                                if (iDecodeElementIndex == 3) {
                                    cost = compositeDecoder.decodeDoubleElement(serialDescriptor, 3);
                                    i |= 8;
                                    continue;
                                }
                                ErrorReporter.throwUnknownField(iDecodeElementIndex);
                                return null;
                            }
                            tokenUsageDto = (TokenUsageDto) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, TokenUsageDto.$serializer.INSTANCE, tokenUsageDto);
                            i |= 4;
                            continue;
                        }
                        steps = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    }
                    modelRefDto = (ModelRefDto) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ModelRefDto.$serializer.INSTANCE, modelRefDto);
                    i |= 1;
                    continue;
                }
                flag = false;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionStatsModelDto(i, modelRefDto, steps, tokenUsageDto, cost);
        }

        public final void serialize(Encoder encoder, SessionStatsModelDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            ModelRefDto model = value.model;
            double cost = value.cost;
            TokenUsageDto tokens = value.tokens;
            int steps = value.steps;
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, ModelRefDto.$serializer.INSTANCE, model);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || steps != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 1, steps);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(tokens, new TokenUsageDto())) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 2, TokenUsageDto.$serializer.INSTANCE, tokens);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || Double.compare(cost, 0.0) != 0) {
                compositeEncoder.encodeDoubleElement(serialDescriptor, 3, cost);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionStatsModelDto) o);
        }
    }

    public static KSerializer<SessionStatsModelDto> serializer() {
        return $serializer.INSTANCE;
    }
}
