package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SessionStatsToolsDto {
    public final String mode;

    public final SessionStatsToolTotalsDto totals;

    public static final Companion Companion = new Companion();

    // Bits of i mark which elements were present in the input; "mode" defaults to "none", "totals" to null.
    public SessionStatsToolsDto(int i, String str, SessionStatsToolTotalsDto sessionStatsToolTotalsDto) {
        if ((i & 1) == 0) {
            this.mode = "none";
        } else {
            this.mode = str;
        }
        if ((i & 2) == 0) {
            this.totals = null;
        } else {
            this.totals = sessionStatsToolTotalsDto;
        }
    }

    @Override
    public final String toString() {
        return "SessionStatsToolsDto(mode=" + this.mode + ", totals=" + String.valueOf(this.totals) + ")";
    }

    @Override
    public final int hashCode() {
        SessionStatsToolTotalsDto totals = this.totals;
        return (this.mode.hashCode() * 31) + (totals == null ? 0 : totals.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof SessionStatsToolsDto)
            ;
        else
            return false;
        SessionStatsToolsDto sessionStatsToolsDto = (SessionStatsToolsDto) other;
        if (Intrinsics.areEqual(this.mode, sessionStatsToolsDto.mode))
            ;
        else
            return false;
        if (Intrinsics.areEqual(this.totals, sessionStatsToolsDto.totals))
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
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsToolsDto", INSTANCE, 2);
            pluginDescriptor.addElement("mode", true);
            pluginDescriptor.addElement("totals", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer nullableTotalsSerializer = BuiltinSerializersKt.getNullable(SessionStatsToolTotalsDto.$serializer.INSTANCE);
            return new KSerializer[] { StringSerializer.INSTANCE, nullableTotalsSerializer };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionStatsToolsDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean flag = true;
            int i = 0;
            String str = null;
            SessionStatsToolTotalsDto sessionStatsToolTotalsDto = null;
            while (flag) {
                int iDecodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex != 0) {
                        if (iDecodeElementIndex == 1) {
                            sessionStatsToolTotalsDto = (SessionStatsToolTotalsDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1,
                                    SessionStatsToolTotalsDto.$serializer.INSTANCE, sessionStatsToolTotalsDto);
                            i |= 2;
                            continue;
                        }
                        ErrorReporter.throwUnknownField(iDecodeElementIndex);
                        return null;
                    }
                    str = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                    continue;
                }
                flag = false;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionStatsToolsDto(i, str, sessionStatsToolTotalsDto);
        }

        public final void serialize(Encoder encoder, SessionStatsToolsDto value) {
            encoder.getClass();
            value.getClass();
            SessionStatsToolTotalsDto totals = value.totals;
            String mode = value.mode;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(mode, "none")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 0, mode);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || totals != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, SessionStatsToolTotalsDto.$serializer.INSTANCE, totals);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionStatsToolsDto) o);
        }
    }

    public static KSerializer<SessionStatsToolsDto> serializer() {
        return $serializer.INSTANCE;
    }
}
