/*
 * Holds one session message as an immutable value with seventeen fields, together with the
 * kotlinx.serialization serializer that reads and writes it. Decoding runs in
 * $serializer.deserialize, which loops over the element indices the decoder reports. It keeps each
 * value in a local and records its index as one bit in a presence mask, then passes mask and
 * values to the mask constructor. That constructor rejects input lacking id or type and fills
 * defaults for every other absent element. Encoding walks the fields in the same index order and
 * skips those still at their default unless the encoder asks for defaults, with lazySerializers
 * supplying the two list serializers to all three serializer methods.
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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.HashUtils;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.json.JsonObjectSerializer;
import unnamed.SerializerMarker;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * Field order matches descriptor indices 0 to 16. Only id and type are required; absent time
 * becomes a fresh MessageTimeDto, absent content and files become the empty list, and every other
 * absent field is null.
 */
@Serializable
public final class SessionMessageDto {

    /**
     * Its serializer() returns the same $serializer singleton as the static serializer() at the
     * end of the class.
     */
    public static final Companion Companion = new Companion();

    /**
     * Element 0, required; decoded and encoded with the plain string calls, which have no null
     * form.
     */
    public final String id;

    /**
     * Element 1, required, handled the same way as id.
     */
    public final String type;

    /**
     * Element 2; an absent time becomes a new MessageTimeDto, and serialize compares against such
     * a fresh instance to decide whether to write it.
     */
    public final MessageTimeDto time;

    public final String text;

    /**
     * Element 4; each entry stays a raw JsonObject, and an absent list becomes the empty list
     * rather than null.
     */
    public final List<JsonObject> content;

    /**
     * Element 5; read with the list-of-SessionFileDto serializer held in lazySerializers[5],
     * defaulting to the empty list.
     */
    public final List<SessionFileDto> files;

    public final String agent;

    public final ModelRefDto model;

    public final JsonObject error;

    public final String finish;

    /**
     * Element 10; boxed so an absent cost stays null instead of becoming 0.0.
     */
    public final Double cost;

    public final TokenUsageDto tokens;

    public final JsonObject metadata;

    public final String command;

    public final String status;

    /**
     * Element 15; typed as any JsonElement, so a string, number, array or object is accepted here,
     * while error, metadata and output accept objects only.
     */
    public final JsonElement exit;

    public final JsonObject output;

    // Serializers for the list fields, created on first use.
    public static final Lazy[] lazySerializers = new Lazy[]{null, null, null, null, MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE)), MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(SessionFileDto.$serializer.INSTANCE)), null, null, null, null, null, null, null, null, null, null, null};

    // Bit n of the mask is set when element n was present in the input.
    public SessionMessageDto(int i, String str, String str2, MessageTimeDto messageTimeDto, String str3, List list, List list2, String str4, ModelRefDto modelRefDto, JsonObject jsonElement, String str5, Double d, TokenUsageDto tokenUsageDto, JsonObject jsonElement2, String str6, String str7, JsonElement jsonObject, JsonObject jsonElement3) {
        // Mask 3 selects bits 0 and 1, id and type. Input holding id, type and text gives 1|2|8 =
        // 11, and 11 & 3 = 3 passes; input holding only id gives 1, and 1 & 3 = 1 leads to the
        // missing-field exception built from the descriptor.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
            // Ends the branch so the final fields below need no assignment on this path; the call
            // above is meant to throw before reaching it.
            throw null;
        }
        this.id = str;
        this.type = str2;
        // Every optional element follows this pattern: a clear bit means the key was absent, so
        // the field takes its default and the argument, still null from deserialize, is ignored.
        if ((i & 4) == 0) {
            // The default is a fresh instance per message, the same kind of value serialize
            // compares against when deciding to omit time.
            this.time = new MessageTimeDto();
        } else {
            this.time = messageTimeDto;
        }
        if ((i & 8) == 0) {
            this.text = null;
        } else {
            this.text = str3;
        }
        if ((i & 16) == 0) {
            // Absent lists share EmptyList.INSTANCE, which serialize compares against to leave the
            // element out.
            this.content = EmptyList.INSTANCE;
        } else {
            this.content = list;
        }
        if ((i & 32) == 0) {
            this.files = EmptyList.INSTANCE;
        } else {
            this.files = list2;
        }
        if ((i & 64) == 0) {
            this.agent = null;
        } else {
            this.agent = str4;
        }
        if ((i & 128) == 0) {
            this.model = null;
        } else {
            this.model = modelRefDto;
        }
        if ((i & 256) == 0) {
            this.error = null;
        } else {
            this.error = jsonElement;
        }
        if ((i & 512) == 0) {
            this.finish = null;
        } else {
            this.finish = str5;
        }
        if ((i & 1024) == 0) {
            this.cost = null;
        } else {
            this.cost = d;
        }
        if ((i & 2048) == 0) {
            this.tokens = null;
        } else {
            this.tokens = tokenUsageDto;
        }
        if ((i & 4096) == 0) {
            this.metadata = null;
        } else {
            this.metadata = jsonElement2;
        }
        if ((i & 8192) == 0) {
            this.command = null;
        } else {
            this.command = str6;
        }
        if ((i & 16384) == 0) {
            this.status = null;
        } else {
            this.status = str7;
        }
        // 32768 is 1 << 15, the bit for exit; 65536 below is 1 << 16 for output, the highest of
        // the 17 bits.
        if ((32768 & i) == 0) {
            this.exit = null;
        } else {
            this.exit = jsonObject;
        }
        if ((i & 65536) == 0) {
            this.output = null;
        } else {
            this.output = jsonElement3;
        }
    }

    /**
     * The deserialize, serialize and childSerializers methods all use the index order set by the
     * descriptor's addElement calls, from 0 for id up to 16 for output; reordering one without the
     * others mismatches fields.
     */
    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        static {
            // The third argument, 17, is the element count, and the serial name is the fully
            // qualified class name.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.SessionMessageDto", INSTANCE, 17);
            // The boolean marks an element optional; only id and type pass false, which is why the
            // constructor's required mask is 3.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("time", true);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            pluginGeneratedSerialDescriptor.addElement("content", true);
            pluginGeneratedSerialDescriptor.addElement("files", true);
            pluginGeneratedSerialDescriptor.addElement("agent", true);
            pluginGeneratedSerialDescriptor.addElement("model", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("finish", true);
            pluginGeneratedSerialDescriptor.addElement("cost", true);
            pluginGeneratedSerialDescriptor.addElement("tokens", true);
            pluginGeneratedSerialDescriptor.addElement("metadata", true);
            pluginGeneratedSerialDescriptor.addElement("command", true);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("exit", true);
            pluginGeneratedSerialDescriptor.addElement("output", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SessionMessageDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = descriptor;
            // Every path that builds a message closes this structure with endStructure before
            // constructing.
            CompositeDecoder compositeDecoderB = decoder.beginStructure(descriptor2);
            Lazy[] lazyArr = SessionMessageDto.lazySerializers;
            // Locals start null and stay null for any element the input omits; the constructor
            // then swaps in non-null defaults for time, content and files by checking the mask.
            String id = null;
            String type = null;
            MessageTimeDto time = null;
            String text = null;
            List content = null;
            List files = null;
            String agent = null;
            ModelRefDto model = null;
            JsonObject error = null;
            String finish = null;
            Double cost = null;
            TokenUsageDto tokens = null;
            JsonObject metadata = null;
            String command = null;
            String status = null;
            JsonElement exit = null;
            JsonObject output = null;
            // Presence mask: bit n is set once element n has been decoded.
            int i = 0;
            boolean z = true;
            while (z) {
                // Yields the index of the next element found in the input, or -1 once the
                // structure has no more elements.
                int iN = compositeDecoderB.decodeElementIndex(descriptor2);
                switch (iN) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        // Required strings use decodeStringElement, so a successful read is never
                        // null.
                        id = compositeDecoderB.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        type = compositeDecoderB.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        // The value decoded so far goes in as the previous value, which the
                        // library may use if the same element appears again.
                        time = (MessageTimeDto) compositeDecoderB.decodeSerializableElement(descriptor2, 2, MessageTimeDto.$serializer.INSTANCE, time);
                        i |= 4;
                        break;
                    case 3:
                        // Nullable elements use decodeNullableSerializableElement, so an explicit
                        // JSON null sets the bit but leaves the value null, ending the same as an
                        // omitted key.
                        text = (String) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, text);
                        i |= 8;
                        break;
                    case 4:
                        // getValue builds the list serializer on its first call and returns the
                        // same one afterwards.
                        content = (List) compositeDecoderB.decodeSerializableElement(descriptor2, 4, (KSerializer) lazyArr[4].getValue(), content);
                        i |= 16;
                        break;
                    case 5:
                        files = (List) compositeDecoderB.decodeSerializableElement(descriptor2, 5, (KSerializer) lazyArr[5].getValue(), files);
                        i |= 32;
                        break;
                    case 6:
                        agent = (String) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, agent);
                        i |= 64;
                        break;
                    case 7:
                        model = (ModelRefDto) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 7, ModelRefDto.$serializer.INSTANCE, model);
                        i |= 128;
                        break;
                    case 8:
                        error = (JsonObject) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 8, JsonObjectSerializer.INSTANCE, error);
                        i |= 256;
                        break;
                    case 9:
                        finish = (String) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 9, StringSerializer.INSTANCE, finish);
                        i |= 512;
                        break;
                    case 10:
                        cost = (Double) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 10, DoubleSerializer.INSTANCE, cost);
                        i |= 1024;
                        break;
                    case 11:
                        tokens = (TokenUsageDto) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 11, TokenUsageDto.$serializer.INSTANCE, tokens);
                        i |= 2048;
                        break;
                    case 12:
                        metadata = (JsonObject) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 12, JsonObjectSerializer.INSTANCE, metadata);
                        i |= 4096;
                        break;
                    case 13:
                        command = (String) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 13, StringSerializer.INSTANCE, command);
                        i |= 8192;
                        break;
                    case 14:
                        status = (String) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 14, StringSerializer.INSTANCE, status);
                        i |= 16384;
                        break;
                    case 15:
                        exit = (JsonElement) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 15, JsonElementSerializer.INSTANCE, exit);
                        i |= 32768;
                        break;
                    case 16:
                        output = (JsonObject) compositeDecoderB.decodeNullableSerializableElement(descriptor2, 16, JsonObjectSerializer.INSTANCE, output);
                        i |= 65536;
                        break;
                    // An index outside 0 to 16 goes to reportUnknownIndex, and no message is
                    // built.
                    default:
                        ErrorReporter.reportUnknownIndex(iN);
                        return null;
                }
            }
            compositeDecoderB.endStructure(descriptor2);
            // Argument order must follow the constructor's parameters, which follow element
            // indices.
            return new SessionMessageDto(i, id, type, time, text, content, files, agent, model, error, finish, cost, tokens, metadata, command, status, exit, output);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = SessionMessageDto.lazySerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element in index order; elements read with the nullable decode
            // calls are wrapped with getNullable, while id, type, time, content and files are not,
            // matching deserialize.
            return new KSerializer[]{stringSerializer, stringSerializer, MessageTimeDto.$serializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), (KSerializer) lazyArr[4].getValue(), (KSerializer) lazyArr[5].getValue(), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(ModelRefDto.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(TokenUsageDto.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)};
        }

        /**
         * Writes id and type unconditionally, then each optional element only when the encoder
         * asks for defaults or the value differs from its default.
         */
        public final void serialize(Encoder encoder, SessionMessageDto value) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder compositeEncoderB = encoder.beginStructure(descriptor2);
            Lazy[] lazyArr = SessionMessageDto.lazySerializers;
            compositeEncoderB.encodeStringElement(descriptor2, 0, value.id);
            compositeEncoderB.encodeStringElement(descriptor2, 1, value.type);
            // A time equal to a newly made MessageTimeDto counts as default and is left out unless
            // defaults are requested.
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 2) || !Objects2.equal(value.time, new MessageTimeDto())) {
                compositeEncoderB.encodeSerializableElement(descriptor2, 2, MessageTimeDto.$serializer.INSTANCE, value.time);
            }
            // For the nullable fields the default is null, so a null text is skipped and any
            // non-null text is written.
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 3) || value.text != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, value.text);
            }
            // Lists are compared with the empty list, so a content list with no entries is left
            // out and decodes back to the same empty default.
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 4) || !Objects2.equal(value.content, EmptyList.INSTANCE)) {
                compositeEncoderB.encodeSerializableElement(descriptor2, 4, (KSerializer) lazyArr[4].getValue(), value.content);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 5) || !Objects2.equal(value.files, EmptyList.INSTANCE)) {
                compositeEncoderB.encodeSerializableElement(descriptor2, 5, (KSerializer) lazyArr[5].getValue(), value.files);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 6) || value.agent != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, value.agent);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 7) || value.model != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 7, ModelRefDto.$serializer.INSTANCE, value.model);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 8) || value.error != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 8, JsonObjectSerializer.INSTANCE, value.error);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 9) || value.finish != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 9, StringSerializer.INSTANCE, value.finish);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 10) || value.cost != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 10, DoubleSerializer.INSTANCE, value.cost);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 11) || value.tokens != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 11, TokenUsageDto.$serializer.INSTANCE, value.tokens);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 12) || value.metadata != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 12, JsonObjectSerializer.INSTANCE, value.metadata);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 13) || value.command != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 13, StringSerializer.INSTANCE, value.command);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 14) || value.status != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 14, StringSerializer.INSTANCE, value.status);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 15) || value.exit != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 15, JsonElementSerializer.INSTANCE, value.exit);
            }
            if (compositeEncoderB.shouldEncodeElementDefault(descriptor2, 16) || value.output != null) {
                compositeEncoderB.encodeNullableSerializableElement(descriptor2, 16, JsonObjectSerializer.INSTANCE, value.output);
            }
            compositeEncoderB.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty serializer array is returned.
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SessionMessageDto) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference short-circuits to true; otherwise all 17 fields are compared in
        // declaration order, stopping at the first mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionMessageDto)) {
            return false;
        }
        SessionMessageDto sessionMessageDto = (SessionMessageDto) other;
        return Objects2.equal(this.id, sessionMessageDto.id) && Objects2.equal(this.type, sessionMessageDto.type) && Objects2.equal(this.time, sessionMessageDto.time) && Objects2.equal(this.text, sessionMessageDto.text) && Objects2.equal(this.content, sessionMessageDto.content) && Objects2.equal(this.files, sessionMessageDto.files) && Objects2.equal(this.agent, sessionMessageDto.agent) && Objects2.equal(this.model, sessionMessageDto.model) && Objects2.equal(this.error, sessionMessageDto.error) && Objects2.equal(this.finish, sessionMessageDto.finish) && Objects2.equal(this.cost, sessionMessageDto.cost) && Objects2.equal(this.tokens, sessionMessageDto.tokens) && Objects2.equal(this.metadata, sessionMessageDto.metadata) && Objects2.equal(this.command, sessionMessageDto.command) && Objects2.equal(this.status, sessionMessageDto.status) && Objects2.equal(this.exit, sessionMessageDto.exit) && Objects2.equal(this.output, sessionMessageDto.output);
    }

    @Override
    public final int hashCode() {
        // Folds the same 17 fields as equals, in declaration order, as result * 31 + h, with h = 0
        // for a null nullable field, so equal messages hash alike; int overflow wraps. For
        // example, an id hash of 2 and a type hash of 5 give 2 * 31 + 5 = 67 before time is folded
        // in.
        int result = this.id.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.time.hashCode();
        result = result * 31 + (this.text == null ? 0 : this.text.hashCode());
        result = result * 31 + this.content.hashCode();
        result = result * 31 + this.files.hashCode();
        result = result * 31 + (this.agent == null ? 0 : this.agent.hashCode());
        result = result * 31 + (this.model == null ? 0 : this.model.hashCode());
        result = result * 31 + (this.error == null ? 0 : this.error.hashCode());
        result = result * 31 + (this.finish == null ? 0 : this.finish.hashCode());
        result = result * 31 + (this.cost == null ? 0 : this.cost.hashCode());
        result = result * 31 + (this.tokens == null ? 0 : this.tokens.hashCode());
        result = result * 31 + (this.metadata == null ? 0 : this.metadata.hashCode());
        result = result * 31 + (this.command == null ? 0 : this.command.hashCode());
        result = result * 31 + (this.status == null ? 0 : this.status.hashCode());
        result = result * 31 + (this.exit == null ? 0 : this.exit.hashCode());
        result = result * 31 + (this.output != null ? this.output.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Copies every field into a local, then writes labels and values in declaration order; a
        // null field prints as null through StringBuilder.append.
        String str = this.id;
        String str2 = this.type;
        MessageTimeDto messageTimeDto = this.time;
        String str3 = this.text;
        List list = this.content;
        List list2 = this.files;
        String str4 = this.agent;
        ModelRefDto modelRefDto = this.model;
        JsonObject jsonElement = this.error;
        String str5 = this.finish;
        Double d = this.cost;
        TokenUsageDto tokenUsageDto = this.tokens;
        JsonObject jsonElement2 = this.metadata;
        String str6 = this.command;
        String str7 = this.status;
        JsonElement jsonObject = this.exit;
        JsonObject jsonElement3 = this.output;
        // startBuilder is given the opening label, id, the type label, type and the time label;
        // the remaining fields are appended below.
        StringBuilder sbStartBuilder = HashUtils.startBuilder("SessionMessageDto(id=", str, ", type=", str2, ", time=");
        sbStartBuilder.append(messageTimeDto);
        sbStartBuilder.append(", text=");
        sbStartBuilder.append(str3);
        sbStartBuilder.append(", content=");
        sbStartBuilder.append(list);
        sbStartBuilder.append(", files=");
        sbStartBuilder.append(list2);
        sbStartBuilder.append(", agent=");
        sbStartBuilder.append(str4);
        sbStartBuilder.append(", model=");
        sbStartBuilder.append(modelRefDto);
        sbStartBuilder.append(", error=");
        sbStartBuilder.append(jsonElement);
        sbStartBuilder.append(", finish=");
        sbStartBuilder.append(str5);
        sbStartBuilder.append(", cost=");
        sbStartBuilder.append(d);
        sbStartBuilder.append(", tokens=");
        sbStartBuilder.append(tokenUsageDto);
        sbStartBuilder.append(", metadata=");
        sbStartBuilder.append(jsonElement2);
        sbStartBuilder.append(", command=");
        sbStartBuilder.append(str6);
        sbStartBuilder.append(", status=");
        sbStartBuilder.append(str7);
        sbStartBuilder.append(", exit=");
        sbStartBuilder.append(jsonObject);
        sbStartBuilder.append(", output=");
        sbStartBuilder.append(jsonElement3);
        sbStartBuilder.append(")");
        return sbStartBuilder.toString();
    }

    /**
     * Static entry point returning the same singleton as Companion.serializer().
     */
    public static KSerializer<SessionMessageDto> serializer() {
        return $serializer.INSTANCE;
    }
}
