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
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SessionInboxPayloadDto {
    public static final Companion Companion = new Companion();
    public final String text;

    // Bit 0 of seen is set when "text" was present in the input; otherwise it defaults to "".
    public SessionInboxPayloadDto(int seen, String text) {
        if ((seen & 1) == 0) {
            this.text = "";
        } else {
            this.text = text;
        }
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInboxPayloadDto)) {
            return false;
        }
        SessionInboxPayloadDto dto = (SessionInboxPayloadDto) obj;
        if (!Objects2.m(this.text, dto.text)) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override 
    public final String toString() {
        return HashUtils.m("SessionInboxPayloadDto(text=", this.text, ")");
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionInboxPayloadDto", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SessionInboxPayloadDto deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            String text = null;
            boolean reading = true;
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
                    text = composite.decodeStringElement(serialDescriptor, 0);
                    seen = 1;
                }
            }
            composite.endStructure(serialDescriptor);
            return new SessionInboxPayloadDto(seen, text);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionInboxPayloadDto dto) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.m(dto.text, "")) {
                composite.encodeStringElement(serialDescriptor, 0, dto.text);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override 
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.W;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionInboxPayloadDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionInboxPayloadDto> serializer() {
        return $serializer.INSTANCE;
    }
}
