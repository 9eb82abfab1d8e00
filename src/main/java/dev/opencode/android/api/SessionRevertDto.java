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
import unnamed.MissingFieldThrower;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SessionRevertDto {
    public static final Companion Companion = new Companion();
    public static final Lazy[] serializers;
    public final String messageID;
    public final String partID;
    public final String snapshot;
    public final List<String> files;

    static {
        Function0 factory = () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        serializers = new Lazy[]{null, null, null, MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, factory)};
    }

    // Each bit of seen marks a field that was present in the decoded input.
    public SessionRevertDto(int seen, String messageID, String partID, String snapshot, List files) {
        if (1 != (seen & 1)) {
            MissingFieldThrower.throwMissing(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.messageID = messageID;
        if ((seen & 2) == 0) {
            this.partID = null;
        } else {
            this.partID = partID;
        }
        if ((seen & 4) == 0) {
            this.snapshot = null;
        } else {
            this.snapshot = snapshot;
        }
        if ((seen & 8) == 0) {
            this.files = EmptyList.INSTANCE;
        } else {
            this.files = files;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionRevertDto)) {
            return false;
        }
        SessionRevertDto dto = (SessionRevertDto) other;
        if (!Objects2.equal(this.messageID, dto.messageID)) {
            return false;
        }
        if (!Objects2.equal(this.partID, dto.partID)) {
            return false;
        }
        if (!Objects2.equal(this.snapshot, dto.snapshot)) {
            return false;
        }
        if (!Objects2.equal(this.files, dto.files)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hash = this.messageID.hashCode() * 31;
        String partID = this.partID;
        int withPartId = (hash + (partID == null ? 0 : partID.hashCode())) * 31;
        String snapshot = this.snapshot;
        return this.files.hashCode() + ((withPartId + (snapshot != null ? snapshot.hashCode() : 0)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionRevertDto(messageID=");
        sb.append(this.messageID);
        sb.append(", partID=");
        sb.append(this.partID);
        sb.append(", snapshot=");
        sb.append(this.snapshot);
        sb.append(", files=");
        sb.append(this.files);
        sb.append(")");
        return sb.toString();
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionRevertDto", instance, 4);
            serialDescriptor.addElement("messageID", false);
            serialDescriptor.addElement("partID", true);
            serialDescriptor.addElement("snapshot", true);
            serialDescriptor.addElement("files", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            Lazy[] cache = SessionRevertDto.serializers;
            Object[] children = new KSerializer[4];
            StringSerializer string = StringSerializer.INSTANCE;
            children[0] = string;
            children[1] = BuiltinSerializersKt.getNullable(string);
            children[2] = BuiltinSerializersKt.getNullable(string);
            children[3] = cache[3].getValue();
            return (KSerializer[]) children;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final SessionRevertDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            Lazy[] cache = SessionRevertDto.serializers;
            String messageID = null;
            String partID = null;
            String snapshot = null;
            List files = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    ErrorReporter.unexpectedIndex(index);
                                    return null;
                                }
                                files = (List) composite.decodeSerializableElement(desc, 3, (KSerializer) cache[3].getValue(), files);
                                seen |= 8;
                            } else {
                                snapshot = (String) composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, snapshot);
                                seen |= 4;
                            }
                        } else {
                            partID = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, partID);
                            seen |= 2;
                        }
                    } else {
                        messageID = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(desc);
            return new SessionRevertDto(seen, messageID, partID, snapshot, files);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SessionRevertDto value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            Lazy[] cache = SessionRevertDto.serializers;
            String messageID = value.messageID;
            List files = value.files;
            String snapshot = value.snapshot;
            String partID = value.partID;
            composite.encodeStringElement(desc, 0, messageID);
            if (composite.shouldEncodeElementDefault(desc, 1) || partID != null) {
                composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, partID);
            }
            if (composite.shouldEncodeElementDefault(desc, 2) || snapshot != null) {
                composite.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, snapshot);
            }
            if (composite.shouldEncodeElementDefault(desc, 3) || !Objects2.equal(files, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(desc, 3, (KSerializer) cache[3].getValue(), files);
            }
            composite.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SessionRevertDto) obj);
        }
    }

    public static final class Companion {
        public final KSerializer<SessionRevertDto> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<SessionRevertDto> serializer() {
        return $serializer.INSTANCE;
    }
}
