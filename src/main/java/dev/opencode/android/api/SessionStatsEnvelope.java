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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.SerialExceptions;
import unnamed.Serializable;

@Serializable
public final class SessionStatsEnvelope {
    public final SessionStatsDto data;
    public static final Companion Companion = new Companion();

    // Bit 0 of i is set when "data" was present in the input; it is required.
    public SessionStatsEnvelope(int i, SessionStatsDto data) {
        if (1 != (i & 1)) {
            SerialExceptions.throwMissingField(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.data = data;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof SessionStatsEnvelope)
            ;
        else
            return false;
        SessionStatsEnvelope sessionStatsEnvelope = (SessionStatsEnvelope) other;
        if (Intrinsics.areEqual(this.data, sessionStatsEnvelope.data))
            ;
        else
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionStatsEnvelope(data=" + this.data + ")";
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsEnvelope", INSTANCE, 1);
            pluginDescriptor.addElement("data", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { SessionStatsDto.$serializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionStatsEnvelope deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            SessionStatsDto sessionStatsDto = null;
            boolean flag = true;
            int i = 0;
            while (flag) {
                int iDecodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex == 0) {
                        sessionStatsDto = (SessionStatsDto) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, SessionStatsDto.$serializer.INSTANCE, sessionStatsDto);
                        i |= 1;
                        continue;
                    }
                    ErrorReporter.throwUnknownField(iDecodeElementIndex);
                    return null;
                }
                flag = false;
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new SessionStatsEnvelope(i, sessionStatsDto);
        }

        public final void serialize(Encoder encoder, SessionStatsEnvelope value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, SessionStatsDto.$serializer.INSTANCE, value.data);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionStatsEnvelope) o);
        }
    }

    public static KSerializer<SessionStatsEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
