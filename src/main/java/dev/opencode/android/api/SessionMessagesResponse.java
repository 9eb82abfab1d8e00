/*
 * Wraps one page of session messages, a list of SessionMessageDto plus an optional cursor, with
 * the kotlinx.serialization serializer that reads and writes it. Both elements are optional, so
 * deserialize records which ones appeared in a two-bit mask and the mask constructor supplies the
 * empty list or null for the rest. Serialize leaves out whichever element still equals its default
 * unless the encoder asks for defaults.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.SerializerMarker;

@Serializable
public final class SessionMessagesResponse {

    public static final Companion Companion = new Companion();

    /**
     * Element 0; an absent data key gives the empty list instead of null.
     */
    public final List<SessionMessageDto> data;

    /**
     * Element 1; null when the input has no cursor or an explicit null.
     */
    public final CursorDto cursor;

    // Serializer for the data list, created on first use.
    public static final Lazy[] lazySerializers;

    static {
        // PUBLICATION mode lets concurrent first calls each build a list serializer while all
        // readers see one published value; slot 1 stays null because cursor needs no list
        // serializer.
        Lazy lazyLazy = MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(SessionMessageDto.$serializer.INSTANCE));
        lazySerializers = new Lazy[]{lazyLazy, null};
    }

    // Bit n of the mask is set when element n was present in the input.
    public SessionMessagesResponse(int i, List list, CursorDto cursorDto) {
        // No bits are required: input {} gives mask 0, so data becomes the empty list and cursor
        // null, and input with only a cursor gives mask 2, still leaving data empty.
        if ((i & 1) == 0) {
            this.data = EmptyList.INSTANCE;
        } else {
            this.data = list;
        }
        if ((i & 2) == 0) {
            this.cursor = null;
        } else {
            this.cursor = cursorDto;
        }
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionMessagesResponse", INSTANCE, 2);
            // Both elements are flagged optional, matching the constructor's lack of any
            // missing-field check.
            pluginGeneratedSerialDescriptor.addElement("data", true);
            pluginGeneratedSerialDescriptor.addElement("cursor", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionMessagesResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder compositeDecoderB = decoder.beginStructure(descriptor2);
            Lazy[] lazyArr = SessionMessagesResponse.lazySerializers;
            boolean z = true;
            // objC holds the data list and objQ2 the cursor until decoding ends.
            Object objC = null;
            int i = 0;
            Object objQ2 = null;
            while (z) {
                int iN = compositeDecoderB.decodeElementIndex(descriptor2);
                if (iN == -1) {
                    z = false;
                } else if (iN == 0) {
                    objC = compositeDecoderB.decodeSerializableElement(descriptor2, 0, (KSerializer) lazyArr[0].getValue(), objC);
                    i |= 1;
                } else {
                    // Any index other than -1, 0 or 1 goes to reportUnknownIndex, and no response
                    // is built.
                    if (iN != 1) {
                        ErrorReporter.reportUnknownIndex(iN);
                        return null;
                    }
                    objQ2 = compositeDecoderB.decodeNullableSerializableElement(descriptor2, 1, CursorDto.$serializer.INSTANCE, objQ2);
                    i |= 2;
                }
            }
            compositeDecoderB.endStructure(descriptor2);
            return new SessionMessagesResponse(i, (List) objC, (CursorDto) objQ2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = SessionMessagesResponse.lazySerializers;
            return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), BuiltinSerializersKt.getNullable(CursorDto.$serializer.INSTANCE)};
        }

        public final void serialize(Encoder encoder, SessionMessagesResponse value) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder compositeEncoderB = encoder.beginStructure(descriptor2);
            Lazy[] lazyArr = SessionMessagesResponse.lazySerializers;
            // An empty data list is left out unless defaults are requested, and it decodes back to
            // the same empty default.
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 0) || !Objects2.equal(value.data, EmptyList.INSTANCE)) {
                compositeEncoderB.encodeSerializableElement(descriptor2, 0, (KSerializer) lazyArr[0].getValue(), value.data);
            }
            // A null cursor is omitted unless defaults are requested.
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 1) || value.cursor != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 1, CursorDto.$serializer.INSTANCE, value.cursor);
            }
            compositeEncoderB.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionMessagesResponse) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionMessagesResponse)) {
            return false;
        }
        SessionMessagesResponse sessionMessagesResponse = (SessionMessagesResponse) other;
        // Both elements take part, matching the fields folded into hashCode.
        return Objects2.equal(this.data, sessionMessagesResponse.data) && Objects2.equal(this.cursor, sessionMessagesResponse.cursor);
    }

    @Override
    public final int hashCode() {
        // The data hash times 31 plus the cursor hash, or 0 without a cursor: a data hash of 1 and
        // no cursor gives 31.
        int iHashCode = this.data.hashCode() * 31;
        CursorDto cursorDto = this.cursor;
        return iHashCode + (cursorDto == null ? 0 : cursorDto.hashCode());
    }

    @Override
    public final String toString() {
        return "SessionMessagesResponse(data=" + this.data + ", cursor=" + this.cursor + ")";
    }

    public static KSerializer<SessionMessagesResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
