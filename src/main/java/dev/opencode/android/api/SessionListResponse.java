package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;

@Serializable
public final class SessionListResponse {
    public static final Companion Companion = new Companion();
    public static final Lazy[] serializers = {MapUtils.D(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(SessionDto.$serializer.INSTANCE)), null};
    public final List<SessionDto> data;
    public final CursorDto cursor;

    // Bits 0 and 1 of seen mark "data" and "cursor" as present in the input; missing ones take their defaults.
    public SessionListResponse(int seen, List list, CursorDto cursorDto) {
        if ((seen & 1) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = list;
        }
        if ((seen & 2) == 0) {
            this.cursor = null;
        } else {
            this.cursor = cursorDto;
        }
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionListResponse)) {
            return false;
        }
        SessionListResponse sessionListResponse = (SessionListResponse) obj;
        if (!Objects2.m(this.data, sessionListResponse.data)) {
            return false;
        }
        if (!Objects2.m(this.cursor, sessionListResponse.cursor)) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        int hashCode = this.data.hashCode() * 31;
        CursorDto cursorDto = this.cursor;
        return hashCode + (cursorDto == null ? 0 : cursorDto.hashCode());
    }

    @Override 
    public final String toString() {
        return "SessionListResponse(data=" + this.data + ", cursor=" + this.cursor + ")";
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionListResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("data", true);
            pluginGeneratedSerialDescriptor.addElement("cursor", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) SessionListResponse.serializers[0].getValue(), BuiltinSerializersKt.getNullable(CursorDto.$serializer.INSTANCE)};
        }

        @Override
        public final SessionListResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = SessionListResponse.serializers;
            boolean reading = true;
            List list = null;
            CursorDto cursorDto = null;
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    list = (List) composite.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), list);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        ErrorReporter.e(index);
                        return null;
                    }
                    cursorDto = (CursorDto) composite.decodeNullableSerializableElement(serialDescriptor, 1, CursorDto.$serializer.INSTANCE, cursorDto);
                    seen |= 2;
                }
            }
            composite.endStructure(serialDescriptor);
            return new SessionListResponse(seen, list, cursorDto);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionListResponse sessionListResponse) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = SessionListResponse.serializers;
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.m(sessionListResponse.data, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), sessionListResponse.data);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || sessionListResponse.cursor != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, CursorDto.$serializer.INSTANCE, sessionListResponse.cursor);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override 
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.W;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionListResponse) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionListResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
