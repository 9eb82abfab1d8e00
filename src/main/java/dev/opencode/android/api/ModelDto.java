/*
 * Holds one model entry for reading from and writing to JSON through kotlinx.serialization, with
 * twelve elements of which only id, providerID and name must be present. The nested $serializer
 * decodes elements in whatever order the decoder reports them and records each one as a bit in a
 * mask. It then hands the values and the mask to the masked constructor, which fills defaults for
 * absent elements and rejects input that lacks a required one. serialize walks the same twelve
 * indices and leaves out optional fields that still hold their defaults, unless the encoder asks
 * for defaults. The two list elements share lazily built serializers through the static
 * $childSerializers array.
 */
package dev.opencode.android.api;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashHelpers;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.ToStringHelpers;
import unnamed.di0;
import unnamed.j71;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlin.collections.EmptyList;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ModelDto {
    /**
     * Companion.serializer() and the static serializer() both return the same
     * $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    // Lazily created serializers of the list fields, indexed like the descriptor's elements.
    public static final Lazy[] $childSerializers;
    public final String canonical;
    public final JsonObject capabilities;
    /**
     * When absent from the input, cost and variants become EmptyList.INSTANCE rather than null.
     */
    public final List<JsonObject> cost;
    /**
     * Unlike the other optional fields, whose defaults are null, "" or an empty list, enabled
     * defaults to true.
     */
    public final boolean enabled;
    public final String family;
    public final String id;
    public final JsonObject limit;
    public final String name;
    public final String providerID;
    public final String status;
    public final List<JsonObject> variants;

    static {
        // Only slots 9 (variants) and 11 (cost) hold lazy serializers. The other slots stay null
        // because those elements use singleton serializers fetched directly. The array length must
        // stay 12, because deserialize, serialize and childSerializers index it by descriptor
        // element index.
        Function0 variantsInitializer = () -> BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE);
        // With PUBLICATION mode, concurrent first access may run an initializer more than once,
        // but every thread then sees a single published serializer.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, LazyKt.lazy(mode, variantsInitializer), null,
                LazyKt.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE))};
    }

    @di0
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static initializer below and shared by every call to deserialize and
         * serialize.
         */
        private static final SerialDescriptor descriptor;

        static {
            // The order of the addElement calls fixes every index used in this class: 0 id, 1
            // modelID, 2 providerID and so on up to 11 cost. Reordering them would change both the
            // switch cases and the bits in seen. The boolean argument marks whether an element is
            // optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.ModelDto", INSTANCE, 12);
            // id, providerID and name are added as required. Their seen bits 1, 4 and 16 add up to
            // the mask 21 that the constructor checks.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("modelID", true);
            pluginGeneratedSerialDescriptor.addElement("providerID", false);
            pluginGeneratedSerialDescriptor.addElement("canonical", true);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("family", true);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("enabled", true);
            pluginGeneratedSerialDescriptor.addElement("capabilities", true);
            pluginGeneratedSerialDescriptor.addElement("variants", true);
            pluginGeneratedSerialDescriptor.addElement("limit", true);
            pluginGeneratedSerialDescriptor.addElement("cost", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // ModelDto is not generic, so no type-parameter serializers exist.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ModelDto deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            // beginStructure is paired with the endStructure call after the loop. The decoder is
            // only told the object is finished once every element has been read.
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] lazySerializers = ModelDto.$childSerializers;
            boolean decoding = true;
            // Bit i of seen is set when element i has been decoded. For example, index 4 (name)
            // sets 16 and index 11 (cost) sets 2048.
            int seen = 0;
            String id = null;
            String modelID = null;
            String providerID = null;
            String canonical = null;
            String name = null;
            String family = null;
            String status = null;
            boolean enabled = false;
            JsonObject capabilities = null;
            List variants = null;
            JsonObject limit = null;
            List cost = null;
            while (decoding) {
                // decodeElementIndex returns the index of the next element in input order, or -1
                // when the object ends. A key that appears twice is simply decoded again into the
                // same local.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        modelID = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        providerID = input.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // Nullable elements pass the current local as the previous value. An
                        // explicit JSON null therefore yields null but still sets bit 8, which
                        // gives the same field value as an absent canonical.
                        canonical = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, canonical);
                        seen |= 8;
                        break;
                    case 4:
                        name = input.decodeStringElement(desc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        family = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, family);
                        seen |= 32;
                        break;
                    case 6:
                        status = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, status);
                        seen |= 64;
                        break;
                    case 7:
                        // enabled is decoded as a plain boolean, so a JSON null here cannot fall
                        // back to the default of true.
                        enabled = input.decodeBooleanElement(desc, 7);
                        seen |= 128;
                        break;
                    case 8:
                        capabilities = (JsonObject) input.decodeNullableSerializableElement(desc, 8, JsonObjectSerializer.INSTANCE, capabilities);
                        seen |= 256;
                        break;
                    case 9:
                        // variants uses the non-nullable decodeSerializableElement with the lazily
                        // created list serializer from slot 9. Each entry is decoded as a
                        // JsonObject.
                        variants = (List) input.decodeSerializableElement(desc, 9, (KSerializer) lazySerializers[9].getValue(), variants);
                        seen |= 512;
                        break;
                    case 10:
                        limit = (JsonObject) input.decodeNullableSerializableElement(desc, 10, JsonObjectSerializer.INSTANCE, limit);
                        seen |= 1024;
                        break;
                    case 11:
                        cost = (List) input.decodeSerializableElement(desc, 11, (KSerializer) lazySerializers[11].getValue(), cost);
                        seen |= 2048;
                        break;
                    default:
                        // Any index outside 0..11 is passed to j71.e, and the method returns null
                        // without reaching endStructure.
                        j71.e(index);
                        return null;
                }
            }
            input.endStructure(desc);
            // The masked constructor applies the defaults and the required-field check based on
            // seen.
            return new ModelDto(seen, id, modelID, providerID, canonical, name, family, status, enabled, capabilities, variants, limit, cost);
        }

        public final void serialize(Encoder encoder, ModelDto value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] lazySerializers = ModelDto.$childSerializers;
            // id, providerID and name have no default, so they are written unconditionally.
            output.encodeStringElement(desc, 0, value.id);
            // Optional fields are written only when defaults are encoded or the value differs from its default.
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.modelID, "")) {
                output.encodeStringElement(desc, 1, value.modelID);
            }
            output.encodeStringElement(desc, 2, value.providerID);
            // canonical, family, status, capabilities and limit use null as their default. A null
            // value is left out unless the encoder encodes defaults.
            if (output.shouldEncodeElementDefault(desc, 3) || value.canonical != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.canonical);
            }
            output.encodeStringElement(desc, 4, value.name);
            if (output.shouldEncodeElementDefault(desc, 5) || value.family != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, value.family);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || value.status != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.status);
            }
            // Because the default is true, enabled is written only when it is false or when
            // defaults are requested. With defaults off, enabled=true is omitted and decodes back
            // as true.
            if (output.shouldEncodeElementDefault(desc, 7) || !value.enabled) {
                output.encodeBooleanElement(desc, 7, value.enabled);
            }
            if (output.shouldEncodeElementDefault(desc, 8) || value.capabilities != null) {
                output.encodeNullableSerializableElement(desc, 8, JsonObjectSerializer.INSTANCE, value.capabilities);
            }
            // The list is compared with EmptyList.INSTANCE, the value the constructor assigns when variants is
            // absent, so an omitted list decodes back equal. Cost follows the same rule.
            if (output.shouldEncodeElementDefault(desc, 9) || !Intrinsics.areEqual(value.variants, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 9, (KSerializer) lazySerializers[9].getValue(), value.variants);
            }
            if (output.shouldEncodeElementDefault(desc, 10) || value.limit != null) {
                output.encodeNullableSerializableElement(desc, 10, JsonObjectSerializer.INSTANCE, value.limit);
            }
            if (output.shouldEncodeElementDefault(desc, 11) || !Intrinsics.areEqual(value.cost, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 11, (KSerializer) lazySerializers[11].getValue(), value.cost);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This is a bridge for untyped callers. The cast fails with ClassCastException if the
            // value is not a ModelDto.
            serialize(encoder, (ModelDto) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ModelDto.$childSerializers;
            // One serializer per element in descriptor order. The nullable wrappers on elements 3,
            // 5, 6, 8 and 10 match the nullable decode calls in deserialize.
            Object[] serializers = new KSerializer[12];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = stringSerializer;
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[7] = BooleanSerializer.INSTANCE;
            KSerializer jsonSerializer = JsonObjectSerializer.INSTANCE;
            serializers[8] = BuiltinSerializersKt.getNullable(jsonSerializer);
            // Reading slots 9 and 11 forces the lazy list serializers to be created if they do not
            // exist yet.
            serializers[9] = lazySerializers[9].getValue();
            serializers[10] = BuiltinSerializersKt.getNullable(jsonSerializer);
            serializers[11] = lazySerializers[11].getValue();
            return (KSerializer[]) serializers;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * deserialize calls this masked constructor. Any argument whose bit in seen is clear is
     * ignored and replaced by that field's default.
     */
    public ModelDto(int seen, String id, String modelID, String providerID, String canonical, String name, String family, String status, boolean enabled, JsonObject capabilities, List variants, JsonObject limit, List cost) {
        // Bits of seen mark the fields present in the input; id, providerID and name are required.
        if (((seen & 1) == 0) | ((seen & 4) == 0) | ((seen & 16) == 0)) {
            // Example: input with id and providerID but no name gives seen = 5. Since 5 & 16 is 0,
            // throwMissingFieldException receives 5, the required mask 21 (1 + 4 + 16) and the
            // descriptor, which it uses to name the missing element.
            PluginExceptionsKt.throwMissingFieldException(seen, 21, $serializer.INSTANCE.getDescriptor());
            // The call above throws first; throw null only marks this branch as ending.
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            // serialize compares modelID with "" before leaving it out, so an absent modelID
            // round-trips unchanged.
            this.modelID = "";
        } else {
            this.modelID = modelID;
        }
        this.providerID = providerID;
        if ((seen & 8) == 0) {
            this.canonical = null;
        } else {
            this.canonical = canonical;
        }
        this.name = name;
        if ((seen & 32) == 0) {
            this.family = null;
        } else {
            this.family = family;
        }
        if ((seen & 64) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen & 128) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        if ((seen & 256) == 0) {
            this.capabilities = null;
        } else {
            this.capabilities = capabilities;
        }
        if ((seen & 512) == 0) {
            // serialize compares with equals, and an empty list equals EmptyList.INSTANCE. So any
            // empty variants list, not only this instance, is left out when defaults are not
            // encoded.
            this.variants = EmptyList.INSTANCE;
        } else {
            this.variants = variants;
        }
        if ((seen & 1024) == 0) {
            this.limit = null;
        } else {
            this.limit = limit;
        }
        if ((seen & 2048) == 0) {
            this.cost = EmptyList.INSTANCE;
        } else {
            this.cost = cost;
        }
    }

    /**
     * Assigned only in the masked constructor: either the decoded string or "".
     */
    public final String modelID;

    @Override
    public final boolean equals(Object o) {
        // Every field is compared in declaration order. Intrinsics.areEqual handles nulls, and
        // JsonObject and List compare by content.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModelDto)) {
            return false;
        }
        ModelDto other = (ModelDto) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(modelID, other.modelID)) {
            return false;
        }
        if (!Intrinsics.areEqual(providerID, other.providerID)) {
            return false;
        }
        if (!Intrinsics.areEqual(canonical, other.canonical)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(family, other.family)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        if (enabled != other.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(capabilities, other.capabilities)) {
            return false;
        }
        if (!Intrinsics.areEqual(variants, other.variants)) {
            return false;
        }
        if (!Intrinsics.areEqual(limit, other.limit)) {
            return false;
        }
        if (!Intrinsics.areEqual(cost, other.cost)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in descriptor order with multiplier 31, and a null nullable field adds
        // 0. id is dereferenced directly, which relies on the required-field check having passed.
        int result = HashHelpers.mixIn(HashHelpers.mixIn(id.hashCode() * 31, modelID, 31), providerID, 31);
        result = HashHelpers.mixIn((result + (canonical == null ? 0 : canonical.hashCode())) * 31, name, 31);
        result = (result + (family == null ? 0 : family.hashCode())) * 31;
        result = HashHelpers.mixInBoolean((result + (status == null ? 0 : status.hashCode())) * 31, 31, enabled);
        result = (result + (capabilities == null ? 0 : capabilities.hashCode())) * 31;
        result = HashHelpers.mixInValue(variants, result, 31);
        result = (result + (limit != null ? limit.hashCode() : 0)) * 31;
        // cost is added last without a further multiply by 31.
        return cost.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The text lists fields in descriptor order, for example ModelDto(id=a, modelID=,
        // providerID=p, ...).
        StringBuilder builder = ToStringHelpers.begin("ModelDto(id=", id, ", modelID=", modelID, ", providerID=");
        ToStringHelpers.appendFields(builder, providerID, ", canonical=", canonical, ", name=");
        ToStringHelpers.appendFields(builder, name, ", family=", family, ", status=");
        return builder.append(status).append(", enabled=").append(enabled).append(", capabilities=").append(capabilities)
                .append(", variants=").append(variants).append(", limit=").append(limit).append(", cost=").append(cost).append(")")
                .toString();
    }

    /**
     * Returns the same serializer as Companion.serializer(), typed for callers that need
     * KSerializer<ModelDto>.
     */
    public static KSerializer<ModelDto> serializer() {
        return $serializer.INSTANCE;
    }
}
