/*
 * Models a request holding a required key string, an optional label and an optional
 * string-to-string answer map, and converts it to and from kotlinx.serialization formats. The
 * nested $serializer reads elements in whatever order the decoder reports them and records each
 * one in a bit mask. It hands that mask to the four-argument constructor, which rejects input
 * lacking key and sets absent optional elements to null. Writing goes the other way: key is always
 * emitted, and label or answer only when non-null or when the format asks for defaults. The
 * serializer for answer is built lazily and shared through the static serializers array.
 */
package dev.opencode.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import unnamed.HashUtils;
import unnamed.MapUtils;
import unnamed.DefaultValueFactory;
import kotlin.jvm.functions.Function0;
import unnamed.Objects2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.HiddenApi;
import unnamed.LazyMode;
import kotlin.Lazy;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SerializableClass;
import unnamed.PluginSerializer;
import unnamed.MissingFieldErrors;

@SerializableClass
public final class KeyConnectRequest {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element number; only slot 2 (answer) holds a Lazy, because the string elements
     * use StringSerializer directly, so slots 0 and 1 stay null and must never be dereferenced.
     */
    public static final Lazy[] serializers;

    static {
        // The serializer for answer is created on the first getValue call rather than when the
        // class loads.
        DefaultValueFactory provider = new DefaultValueFactory((byte) 2);
        serializers = new Lazy[]{
                null,
                null,
                MapUtils.lazy(LazyMode.PUBLICATION, provider)};
    }

    public final String key;
    public final String label;
    public final Map<String, String> answer;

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
            Lazy[] serializers = KeyConnectRequest.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches the descriptor: key as a plain string, with label and answer wrapped
            // as nullable so that an explicit null in the input decodes instead of failing.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable((KSerializer)serializers[2].getValue())};
        }

        @Override
        public final KeyConnectRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] serializers = KeyConnectRequest.serializers;
            // reading drops to 0 once decodeElementIndex returns -1, the library's signal that the
            // structure has no more elements.
            int reading = 1;
            // Collects one bit per element read: 1 for key, 2 for label, 4 for answer; input
            // carrying only key and answer leaves it at 5.
            int seen = 0;
            String key = null;
            String label = null;
            Map answer = null;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                // The current answer is passed as the previous value so that a
                                // format repeating the element can build on it; on the first read
                                // it is null.
                                answer = (Map) input.decodeNullableSerializableElement(descriptor, 2, (KSerializer)serializers[2].getValue(),
                                        answer);
                                seen |= 4;
                            } else {
                                // Any index beyond the three declared elements is reported through
                                // ErrorReporter; the null return ends the method only if that call
                                // comes back.
                                ErrorReporter.throwUnknownIndex(index);
                                return null;
                            }
                        } else {
                            label = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, label);
                            seen |= 2;
                        }
                    } else {
                        key = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = 0;
                }
            }
            // endStructure has to run after the loop so the decoder can close the object before
            // the constructor checks the mask.
            input.endStructure(descriptor);
            return new KeyConnectRequest(seen, key, label, answer);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, KeyConnectRequest request) {
            encoder.getClass();
            // Calling getClass on both arguments raises a NullPointerException up front if either
            // one is null.
            request.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] serializers = KeyConnectRequest.serializers;
            String key = request.key;
            Map answer = request.answer;
            String label = request.label;
            // key is written unconditionally because the descriptor marks it required.
            output.encodeStringElement(descriptor, 0, key);
            // A null label is skipped unless defaults are requested; the constructor restores null
            // for a missing label, so a round trip keeps the same value.
            if (output.shouldEncodeElementDefault(descriptor, 1) || label != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, label);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || answer != null) {
                output.encodeNullableSerializableElement(descriptor, 2, (KSerializer)serializers[2].getValue(), answer);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ExceptionsKt.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (KeyConnectRequest) value);
        }

        static {
            // The boolean passed to addElement marks the element optional; only key is passed
            // false, which matches the constructor checking bit 1 alone.
            GeneratedDescriptor builder = new GeneratedDescriptor("dev.opencode.android.api.KeyConnectRequest", INSTANCE, 3);
            builder.addElement("key", false);
            builder.addElement("label", true);
            builder.addElement("answer", true);
            descriptor = builder;
        }
    }

    // Bit n of seen is set when element n was read from the input.
    public KeyConnectRequest(int seen, String key, String label, Map answer) {
        // key is the only element with no default, so a mask without bit 1 is passed, with the
        // required pattern 1 and the descriptor, to MissingFieldErrors; throw null still stops
        // construction if that call returns.
        if (1 != (seen & 1)) {
            MissingFieldErrors.throwMissing(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.key = key;
        // Elements not read become null whatever argument was passed: a mask of 1 with a non-null
        // label still stores null.
        if ((seen & 2) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
        if ((seen & 4) == 0) {
            this.answer = null;
        } else {
            this.answer = answer;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof KeyConnectRequest))
            return false;
        KeyConnectRequest request = (KeyConnectRequest)object;
        if (!Objects2.areEqual(this.key, request.key))
            return false;
        if (!Objects2.areEqual(this.label, request.label))
            return false;
        if (!Objects2.areEqual(this.answer, request.answer))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31, counting a null optional as
        // 0; with label and answer both null the result is key.hashCode() * 961.
        int hc = ((this.key.hashCode() * 31) + ((label == null) ? 0 : label.hashCode())) * 31;
        return hc + ((answer == null) ? 0 : answer.hashCode());
    }

    @Override
    public final String toString() {
        return HashUtils.startBuilder("KeyConnectRequest(key=", this.key, ", label=", this.label, ", answer=").append(this.answer) + ")";
    }

    /**
     * Builds a request directly, without a mask: label is null and answer is stored exactly as
     * given.
     */
    public KeyConnectRequest(String key, LinkedHashMap answer) {
        this.key = key;
        this.label = null;
        this.answer = answer;
    }

    public static KSerializer<KeyConnectRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
