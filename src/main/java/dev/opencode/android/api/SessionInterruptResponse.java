package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;

@Serializable
public final class SessionInterruptResponse {
    public static final Companion Companion = new Companion();
    public final boolean interrupted;

    // Bit 0 of seen is set when "interrupted" was present in the input; otherwise it defaults to false.
    public SessionInterruptResponse(int seen, boolean interrupted) {
        if ((seen & 1) == 0) {
            this.interrupted = false;
        } else {
            this.interrupted = interrupted;
        }
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInterruptResponse)) {
            return false;
        }
        return this.interrupted == ((SessionInterruptResponse) obj).interrupted;
    }

    @Override 
    public final int hashCode() {
        return Boolean.hashCode(this.interrupted);
    }

    @Override 
    public final String toString() {
        return "SessionInterruptResponse(interrupted=" + this.interrupted + ")";
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionInterruptResponse", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("interrupted", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override
        public final SessionInterruptResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            boolean interrupted = false;
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        ErrorReporter.e(index);
                        return null;
                    }
                    interrupted = composite.decodeBooleanElement(serialDescriptor, 0);
                    seen = 1;
                }
            }
            composite.endStructure(serialDescriptor);
            return new SessionInterruptResponse(seen, interrupted);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionInterruptResponse sessionInterruptResponse) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || sessionInterruptResponse.interrupted) {
                composite.encodeBooleanElement(serialDescriptor, 0, sessionInterruptResponse.interrupted);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override 
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.W;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionInterruptResponse) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionInterruptResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
