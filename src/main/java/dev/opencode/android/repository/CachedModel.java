/*
 * Describes one cached model: four required strings (id, providerId, name and source) plus
 * optional integer limits and double costs that are null when unknown. The nested $serializer maps
 * providerId to the serial key providerID and always writes the four strings. It writes the
 * optional numbers only when they are set or when the format asks for defaults. deserialize tracks
 * the elements it sees in an eight-bit mask, and the mask constructor rejects input that lacks any
 * required string; the plain constructor is for building instances in code.
 */
package dev.opencode.android.repository;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeSupport;
import unnamed.Serializable;
import unnamed.SerializationUtils;
import unnamed.SerializerAnnotation;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CachedModel {

    public final String id;

    public final String name;

    public final String providerId;

    public final String source;

    /**
     * This field and the three after it are optional, and are null when serialized input omitted
     * them or held an explicit null.
     */
    public final Integer contextLimit;

    public final Integer outputLimit;

    public final Double costInput;

    public final Double costOutput;

    public static final Companion Companion = new Companion();

    /**
     * Bits 1, 2, 4 and 8 mark the required strings and must all be set; otherwise
     * throwMissingFields reports the missing ones from the descriptor. Bits 16, 32, 64 and 128
     * mark the optional numbers, and a clear bit leaves that field null. For example, i = 23 gives
     * i & 15 = 7, so source is missing and construction fails. i = 31 passes, with contextLimit
     * set and the other three numbers null.
     */
    public CachedModel(int i, String id, String providerId, String name, String source, Integer contextLimit, Integer outputLimit, Double costInput, Double costOutput) {
        if (15 != (i & 15)) {
            SerializationUtils.throwMissingFields(i, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.providerId = providerId;
        this.name = name;
        this.source = source;
        if ((i & 16) == 0) {
            this.contextLimit = null;
        } else {
            this.contextLimit = contextLimit;
        }
        if ((i & 32) == 0) {
            this.outputLimit = null;
        } else {
            this.outputLimit = outputLimit;
        }
        if ((i & 64) == 0) {
            this.costInput = null;
        } else {
            this.costInput = costInput;
        }
        if ((i & 128) == 0) {
            this.costOutput = null;
        } else {
            this.costOutput = costOutput;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedModel)) {
            return false;
        }
        CachedModel cachedModel = (CachedModel) obj;
        // Compares all eight fields, in the same order hashCode folds them.
        return Objects2.equal(this.id, cachedModel.id) && Objects2.equal(this.providerId, cachedModel.providerId) && Objects2.equal(this.name, cachedModel.name) && Objects2.equal(this.source, cachedModel.source) && Objects2.equal(this.contextLimit, cachedModel.contextLimit) && Objects2.equal(this.outputLimit, cachedModel.outputLimit) && Objects2.equal(this.costInput, cachedModel.costInput) && Objects2.equal(this.costOutput, cachedModel.costOutput);
    }

    public int hashCode() {
        // The four required strings are folded first with multiplier 31, starting from the id
        // hash. Each optional number then adds its hash, or 0 when null, before the next
        // multiplication by 31, and costOutput is added last with no multiplication.
        int combineHash = ArcPaths.combineHash(ArcPaths.combineHash(ArcPaths.combineHash(this.id.hashCode() * 31, this.providerId, 31), this.name, 31), this.source, 31);
        int hashCode = (combineHash + (this.contextLimit == null ? 0 : this.contextLimit.hashCode())) * 31;
        int hashCode2 = (hashCode + (this.outputLimit == null ? 0 : this.outputLimit.hashCode())) * 31;
        int hashCode3 = (hashCode2 + (this.costInput == null ? 0 : this.costInput.hashCode())) * 31;
        Double costOutput = this.costOutput;
        return hashCode3 + (costOutput != null ? costOutput.hashCode() : 0);
    }

    public String toString() {
        // Labels providerId as providerID, matching the serial key; optional numbers that are null
        // print as null.
        StringBuilder startBuilder = HashUtils.startBuilder("CachedModel(id=", this.id, ", providerID=", this.providerId, ", name=");
        HashUtils.appendFields(startBuilder, this.name, ", source=", this.source, ", contextLimit=");
        startBuilder.append(this.contextLimit);
        startBuilder.append(", outputLimit=");
        startBuilder.append(this.outputLimit);
        startBuilder.append(", costInput=");
        startBuilder.append(this.costInput);
        startBuilder.append(", costOutput=");
        startBuilder.append(this.costOutput);
        startBuilder.append(")");
        return startBuilder.toString();
    }

    public CachedModel(String id, String providerId, String name, String source, Integer contextLimit, Integer outputLimit, Double costInput, Double costOutput) {
        // Calling getClass on each required string throws NullPointerException when it is null, so
        // a model can't be built without them. The four numbers may still be null.
        id.getClass();
        providerId.getClass();
        name.getClass();
        source.getClass();
        this.id = id;
        this.providerId = providerId;
        this.name = name;
        this.source = source;
        this.contextLimit = contextLimit;
        this.outputLimit = outputLimit;
        this.costInput = costInput;
        this.costOutput = costOutput;
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {

        private static final SerialDescriptor descriptor;

        public static final $serializer INSTANCE;

        public static final int $stable = 0;

        static {
            final $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Eight elements in constructor order: false marks the first four as required, and
            // true marks the four numbers as optional. The key providerID is what appears in
            // serialized form for the providerId field.
            final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.repository.CachedModel", serializer, 8);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("providerID", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("source", false);
            pluginGeneratedSerialDescriptor.addElement("contextLimit", true);
            pluginGeneratedSerialDescriptor.addElement("outputLimit", true);
            pluginGeneratedSerialDescriptor.addElement("costInput", true);
            pluginGeneratedSerialDescriptor.addElement("costOutput", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The optional numbers get nullable wrappers so that a serialized null is accepted;
            // the required strings use the plain StringSerializer.
            KSerializer contextLimitSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer outputLimitSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, contextLimitSerializer, outputLimitSerializer, BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(doubleSerializer)};
        }

        @Override
        public final CachedModel deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int i = 0;
            String id = null;
            String providerId = null;
            String name = null;
            String source = null;
            Integer contextLimit = null;
            Integer outputLimit = null;
            Double costInput = null;
            Double costOutput = null;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        id = beginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        continue;
                    case 1:
                        providerId = beginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    case 2:
                        name = beginStructure.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        continue;
                    case 3:
                        source = beginStructure.decodeStringElement(serialDescriptor, 3);
                        i |= 8;
                        continue;
                    case 4:
                        contextLimit = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, contextLimit);
                        i |= 16;
                        continue;
                    case 5:
                        outputLimit = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, outputLimit);
                        i |= 32;
                        continue;
                    case 6:
                        costInput = (Double) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, DoubleSerializer.INSTANCE, costInput);
                        i |= 64;
                        continue;
                    case 7:
                        costOutput = (Double) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, costOutput);
                        i |= 128;
                        continue;
                    default:
                        ErrorReporter.reportUnknownField(decodeElementIndex);
                        return null;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The mask goes to the checking constructor, so input missing id, providerID, name or
            // source fails here instead of producing a partial model.
            return new CachedModel(i, id, providerId, name, source, contextLimit, outputLimit, costInput, costOutput);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The required strings are always written, in index order. Each optional number is written
         * only when it is non-null or when the format encodes defaults, so with default settings a
         * null limit or cost is left out and decodes back to null.
         */
        public final void serialize(Encoder encoder, CachedModel model) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, model.id);
            output.encodeStringElement(serialDescriptor, 1, model.providerId);
            output.encodeStringElement(serialDescriptor, 2, model.name);
            output.encodeStringElement(serialDescriptor, 3, model.source);
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || model.contextLimit != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, model.contextLimit);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || model.outputLimit != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, model.outputLimit);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || model.costInput != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, DoubleSerializer.INSTANCE, model.costInput);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || model.costOutput != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, model.costOutput);
            }
            output.endStructure(serialDescriptor);
        }

        public KSerializer[] typeParametersSerializers() {
            // CachedModel has no type parameters, so the shared empty array is returned.
            return RuntimeSupport.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts the untyped value and forwards it to the typed serialize above.
            serialize(encoder, (CachedModel) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the same single $serializer instance as the static serializer method.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CachedModel> serializer() {
        return $serializer.INSTANCE;
    }
}
