package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ErrorReporter;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SessionStatsActivityDto {
    public static final Companion Companion = new Companion();
    public final String date;
    public final int steps;

    // Each bit of seen marks a field that was present in the decoded input.
    public SessionStatsActivityDto(int seen, String date, int steps) {
        if ((seen & 1) == 0) {
            this.date = "";
        } else {
            this.date = date;
        }
        if ((seen & 2) == 0) {
            this.steps = 0;
        } else {
            this.steps = steps;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionStatsActivityDto)) {
            return false;
        }
        SessionStatsActivityDto dto = (SessionStatsActivityDto) other;
        if (!Objects2.equal(this.date, dto.date)) {
            return false;
        }
        return this.steps == dto.steps;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.steps) + (this.date.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SessionStatsActivityDto(date=" + this.date + ", steps=" + this.steps + ")";
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionStatsActivityDto", instance, 2);
            serialDescriptor.addElement("date", true);
            serialDescriptor.addElement("steps", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final SessionStatsActivityDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            String date = null;
            boolean reading = true;
            int seen = 0;
            int steps = 0;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            ErrorReporter.unexpectedIndex(index);
                            return null;
                        }
                        steps = composite.decodeIntElement(desc, 1);
                        seen |= 2;
                    } else {
                        date = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(desc);
            return new SessionStatsActivityDto(seen, date, steps);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionStatsActivityDto value) {
            encoder.getClass();
            value.getClass();
            int steps = value.steps;
            String date = value.date;
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            if (composite.shouldEncodeElementDefault(desc, 0) || !Objects2.equal(date, "")) {
                composite.encodeStringElement(desc, 0, date);
            }
            if (composite.shouldEncodeElementDefault(desc, 1) || steps != 0) {
                composite.encodeIntElement(desc, 1, steps);
            }
            composite.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionStatsActivityDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer<SessionStatsActivityDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionStatsActivityDto> serializer() {
        return $serializer.INSTANCE;
    }
}
