package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;

@Serializable
public final class SessionStatsToolTotalsDto {
    public final int calls;
    public final int failed;
    public final int succeeded;
    public final int unfinished;

    public static final Companion Companion = new Companion();

    // Bits of i mark which elements were present in the input; missing ones default to 0.
    public SessionStatsToolTotalsDto(int i, int calls, int succeeded, int failed, int unfinished) {
        if ((i & 1) == 0) {
            this.calls = 0;
        } else {
            this.calls = calls;
        }
        if ((i & 2) == 0) {
            this.succeeded = 0;
        } else {
            this.succeeded = succeeded;
        }
        if ((i & 4) == 0) {
            this.failed = 0;
        } else {
            this.failed = failed;
        }
        if ((i & 8) == 0) {
            this.unfinished = 0;
        } else {
            this.unfinished = unfinished;
        }
    }

    @Override
    public final String toString() {
        return "SessionStatsToolTotalsDto(calls=" + this.calls + ", succeeded=" + this.succeeded + ", failed=" + this.failed + ", unfinished=" + this.unfinished + ")";
    }

    @Override
    public final int hashCode() {
        return HashUtils.combine(this.failed, HashUtils.combine(this.succeeded, Integer.hashCode(this.calls) * 31, 31), 31) + Integer.hashCode(this.unfinished);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof SessionStatsToolTotalsDto)
            ;
        else
            return false;
        SessionStatsToolTotalsDto sessionStatsToolTotalsDto = (SessionStatsToolTotalsDto) other;
        if (this.calls == sessionStatsToolTotalsDto.calls)
            ;
        else
            return false;
        if (this.succeeded == sessionStatsToolTotalsDto.succeeded)
            ;
        else
            return false;
        if (this.failed == sessionStatsToolTotalsDto.failed)
            ;
        else
            return false;
        if (this.unfinished == sessionStatsToolTotalsDto.unfinished)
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
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsToolTotalsDto", INSTANCE, 4);
            pluginDescriptor.addElement("calls", true);
            pluginDescriptor.addElement("succeeded", true);
            pluginDescriptor.addElement("failed", true);
            pluginDescriptor.addElement("unfinished", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[4];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            serializers[1] = intSerializer;
            serializers[2] = intSerializer;
            serializers[3] = intSerializer;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionStatsToolTotalsDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean flag = true;
            int i = 0;
            int calls = 0;
            int succeeded = 0;
            int failed = 0;
            int unfinished = 0;
            while (flag) {
                int iDecodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex != 0) {
                        if (iDecodeElementIndex != 1) {
                            if (iDecodeElementIndex != 2) {
                                if (iDecodeElementIndex == 3) {
                                    unfinished = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                                    i |= 8;
                                    continue;
                                }
                                ErrorReporter.throwUnknownField(iDecodeElementIndex);
                                return null;
                            }
                            failed = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                            i |= 4;
                            continue;
                        }
                        succeeded = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    }
                    calls = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    i |= 1;
                    continue;
                }
                flag = false;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionStatsToolTotalsDto(i, calls, succeeded, failed, unfinished);
        }

        public final void serialize(Encoder encoder, SessionStatsToolTotalsDto value) {
            encoder.getClass();
            value.getClass();
            int unfinished = value.unfinished;
            int failed = value.failed;
            int succeeded = value.succeeded;
            int calls = value.calls;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || calls != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 0, calls);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || succeeded != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 1, succeeded);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || failed != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 2, failed);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || unfinished != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 3, unfinished);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionStatsToolTotalsDto) o);
        }
    }

    public static KSerializer<SessionStatsToolTotalsDto> serializer() {
        return $serializer.INSTANCE;
    }
}
