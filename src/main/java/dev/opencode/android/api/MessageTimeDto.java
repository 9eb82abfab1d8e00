/*
 * Holds created, completed and streamed values, all carried as longs through
 * kotlinx.serialization, with created a primitive and the other two nullable. Every element is
 * optional, so decoding an object with no elements gives created 0 and both others null, the same
 * as the no-argument constructor. The serializer collects a presence mask while reading and passes
 * it to the mask constructor, which applies those defaults to any element not read. On write,
 * created is omitted when 0 and the other two when null, unless the format asks for defaults.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.HiddenApi;
import unnamed.GeneratedDescriptor;
import unnamed.LongValueSerializer;
import unnamed.SerializableClass;
import unnamed.PluginSerializer;

@SerializableClass
public final class MessageTimeDto {
    public static final Companion Companion = new Companion();

    /**
     * A primitive long, so an absent value is represented as 0 rather than null.
     */
    public final long created;
    public final Long completed;
    public final Long streamed;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @HiddenApi
    public static final class $serializer implements PluginSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer longSerializer = LongValueSerializer.INSTANCE;
            // created uses the long serializer directly; completed and streamed are wrapped as
            // nullable so that explicit nulls decode.
            return new KSerializer[]{longSerializer, BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer)};
        }

        @Override
        public final MessageTimeDto deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Bits: 1 for created, 2 for completed, 4 for streamed; input with only created and
            // streamed leaves 5.
            int seen = 0;
            // Starts at 0, which matches the default the constructor stores when created is
            // absent.
            long created = 0L;
            Long completed = null;
            Long streamed = null;
            int reading = 1;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                streamed = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongValueSerializer.INSTANCE, streamed);
                                seen |= 4;
                            } else {
                                // Indexes outside 0 to 2 go to ErrorReporter; the null return is
                                // reached only if that call returns.
                                ErrorReporter.throwUnknownIndex(index);
                                return null;
                            }
                        } else {
                            completed = (Long) input.decodeNullableSerializableElement(descriptor, 1, LongValueSerializer.INSTANCE, completed);
                            seen |= 2;
                        }
                    } else {
                        // decodeLongElement yields a primitive, so created is read without boxing,
                        // unlike the two nullable fields.
                        created = input.decodeLongElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = 0;
                }
            }
            input.endStructure(descriptor);
            return new MessageTimeDto(seen, created, completed, streamed);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, MessageTimeDto dto) {
            encoder.getClass();
            dto.getClass();
            Long streamed = dto.streamed;
            Long completed = dto.completed;
            long created = dto.created;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A created of 0 cannot be told apart from an absent one: it is skipped on write and
            // reset to 0 on read, so a round trip still keeps it.
            if (output.shouldEncodeElementDefault(descriptor, 0) || created != 0L) {
                output.encodeLongElement(descriptor, 0, created);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || completed != null) {
                output.encodeNullableSerializableElement(descriptor, 1, LongValueSerializer.INSTANCE, completed);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || streamed != null) {
                output.encodeNullableSerializableElement(descriptor, 2, LongValueSerializer.INSTANCE, streamed);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (MessageTimeDto) value);
        }

        static {
            GeneratedDescriptor builder = new GeneratedDescriptor("dev.opencode.android.api.MessageTimeDto", INSTANCE, 3);
            builder.addElement("created", true);
            builder.addElement("completed", true);
            builder.addElement("streamed", true);
            descriptor = builder;
        }
    }

    // Bit n of seen is set when element n was read from the input.
    public MessageTimeDto(int seen, long created, Long completed, Long streamed) {
        // When bit 1 is clear the created argument is ignored and 0 is stored.
        this.created = (seen & 1) == 0 ? 0L : created;
        if ((seen & 2) == 0) {
            this.completed = null;
        } else {
            this.completed = completed;
        }
        if ((seen & 4) == 0) {
            this.streamed = null;
        } else {
            this.streamed = streamed;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MessageTimeDto))
            return false;
        MessageTimeDto dto = (MessageTimeDto)object;
        // created is compared as a primitive, while the boxed fields go through Objects2.areEqual
        // so that two nulls count as equal.
        if (this.created != dto.created)
            return false;
        if (!Objects2.areEqual(this.completed, dto.completed))
            return false;
        if (!Objects2.areEqual(this.streamed, dto.streamed))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together; created 5 with both others null
        // gives 5 * 31 * 31 = 4805.
        int h = Long.hashCode(this.created) * 31;
        int h1 = (((h + ((completed == null) ? 0 : completed.hashCode()))) * 31);
        return h1 + ((streamed == null) ? 0 : streamed.hashCode());
    }

    @Override
    public final String toString() {
        return "MessageTimeDto(created=" + this.created + ", completed=" + this.completed + ", streamed=" + this.streamed + ")";
    }

    /**
     * The all-default value: created 0, with completed and streamed null.
     */
    public MessageTimeDto() {
        this.created = 0L;
        this.completed = null;
        this.streamed = null;
    }

    public static KSerializer<MessageTimeDto> serializer() {
        return $serializer.INSTANCE;
    }
}
