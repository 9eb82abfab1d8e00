/*
 * Holds one provider entry and converts it to and from JSON with kotlinx.serialization. The nested
 * serializer reads seven named elements in descriptor order and sets one bit in a mask for each
 * element it finds. It passes the values and the mask to the mask-taking constructor, which
 * requires id and name and gives every other field its default when its bit is clear. Writing runs
 * the other way: id and name are always written, and an optional field is skipped when it holds
 * its default, unless the encoder asks for defaults. equals, hashCode and toString cover all seven
 * fields, so inputs that differ only in omitted defaults decode to equal objects.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import unnamed.Equality;
import unnamed.Hashing;
import unnamed.IndexErrors;
import unnamed.JsonValueCodec;
import unnamed.PluginDefaults;
import unnamed.PluginDescriptor;
import unnamed.PluginErrors;
import unnamed.PluginSerializer;
import unnamed.SerializableModel;
import unnamed.StringBuilders;
import unnamed.StringCodec;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SyntheticMember;

/** Provider dto. */
@SerializableModel
public final class ProviderDto {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String canonical;
    public final String integrationID;
    public final String name;
    public final String activation;
    /**
     * Read from and written to the JSON key "package", not "packageName"; see element 5 in the
     * descriptor.
     */
    public final String packageName;
    /**
     * Arbitrary JSON from the "settings" key is kept as a c value. equals compares the JsonObject values,
     * but hashCode uses settings.f.
     */
    public final JsonObject settings;

    @SyntheticMember
    public static final class $serializer implements PluginSerializer {

        public static final int $stable = 0;

        /**
         * The single shared instance; deserialize, serialize and both serializer() methods all use
         * this object and its one descriptor.
         */
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // The order of the addElement calls fixes the indices used below: id 0, canonical 1,
            // integrationID 2, name 3, activation 4, package 5, settings 6. The boolean marks an
            // element optional, so only id and name must appear in the input.
            PluginDescriptor elements = new PluginDescriptor("dev.opencode.android.api.ProviderDto", INSTANCE, 7);
            elements.addElement("id", false);
            elements.addElement("canonical", true);
            elements.addElement("integrationID", true);
            elements.addElement("name", false);
            elements.addElement("activation", true);
            elements.addElement("package", true);
            elements.addElement("settings", true);
            descriptor = elements;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The array follows descriptor order. activation uses the plain string serializer
            // because its default "auto" keeps it non-null, while canonical, integrationID,
            // package and settings are wrapped with getNullable and accept JSON null.
            KSerializer string = StringCodec.INSTANCE;
            return new KSerializer[] {
                string,
                BuiltinSerializersKt.getNullable(string),
                BuiltinSerializersKt.getNullable(string),
                string,
                string,
                BuiltinSerializersKt.getNullable(string),
                BuiltinSerializersKt.getNullable(JsonValueCodec.INSTANCE)
            };
        }

        @Override
        public final ProviderDto deserialize(Decoder decoder) {
            // The getClass call throws NullPointerException on a null decoder before any input is
            // read.
            decoder.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit i of the mask is set when element i is decoded. For example, an input with id,
            // name and package gives 1 | 8 | 32 = 41.
            int mask = 0;
            String id = null;
            String canonical = null;
            String integrationID = null;
            String name = null;
            String activation = null;
            String packageName = null;
            JsonObject settings = null;
            // Keys may arrive in any order. decodeElementIndex maps each key to its descriptor
            // index and returns -1 (DECODE_DONE) once the object ends, which stops the loop.
            while (reading) {
                int n = input.decodeElementIndex(serialDescriptor);
                switch (n) {
                  case -1:
                      reading = false;
                      break;
                  case 0:
                      id = input.decodeStringElement(serialDescriptor, 0);
                      mask |= 1;
                      break;
                  case 1:
                      canonical = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringCodec.INSTANCE, canonical);
                      mask |= 2;
                      break;
                  case 2:
                      integrationID = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringCodec.INSTANCE, integrationID);
                      mask |= 4;
                      break;
                  case 3:
                      name = input.decodeStringElement(serialDescriptor, 3);
                      mask |= 8;
                      break;
                  case 4:
                      activation = input.decodeStringElement(serialDescriptor, 4);
                      mask |= 16;
                      break;
                  case 5:
                      packageName = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringCodec.INSTANCE, packageName);
                      mask |= 32;
                      break;
                  case 6:
                      settings = (JsonObject) input.decodeNullableSerializableElement(serialDescriptor, 6, JsonValueCodec.INSTANCE, settings);
                      mask |= 64;
                      break;
                  default:
                      // An index outside 0 to 6 is passed to IndexErrors.unknownIndex, and the
                      // method returns without building a ProviderDto from partial data.
                      IndexErrors.unknownIndex(n);
                      return null;
                }
            }
            // The structure is closed before construction, so a missing required field is detected
            // only after the whole object has been read.
            input.endStructure(serialDescriptor);
            // Continuing the example, mask 41 passes the required check because 41 & 9 = 9. Bit 16
            // is clear, so activation becomes "auto", and canonical, integrationID and settings
            // become null.
            return new ProviderDto(mask, id, canonical, integrationID, name, activation, packageName, settings);
        }

        public final void serialize(Encoder encoder, ProviderDto providerDto) {
            encoder.getClass();
            providerDto.getClass();
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // id and name are written unconditionally, because the constructor requires them on
            // read.
            output.encodeStringElement(serialDescriptor, 0, providerDto.id);
            // A nullable optional field is skipped when it is null, which is also its decoded
            // default, unless shouldEncodeElementDefault reports that the encoder wants defaults
            // written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || providerDto.canonical != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringCodec.INSTANCE, providerDto.canonical);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || providerDto.integrationID != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringCodec.INSTANCE, providerDto.integrationID);
            }
            output.encodeStringElement(serialDescriptor, 3, providerDto.name);
            // activation defaults to "auto", so only that exact value is left out. Decoding the
            // result restores "auto" from the clear bit 16, so the round trip keeps the value.
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Equality.areEqual(providerDto.activation, "auto")) {
                output.encodeStringElement(serialDescriptor, 4, providerDto.activation);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || providerDto.packageName != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringCodec.INSTANCE, providerDto.packageName);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || providerDto.settings != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, JsonValueCodec.INSTANCE, providerDto.settings);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginDefaults.NO_SERIALIZERS;
        }

        /**
         * Untyped bridge for the serializer interface. A value that is not a ProviderDto fails
         * here with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ProviderDto) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the same singleton as the static serializer() method.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * deserialize calls this with the mask it collected. Each optional field takes the passed
     * value only when its bit is set and its default otherwise, so a value passed for a clear bit
     * is ignored.
     */
    public ProviderDto(int seen, String id, String canonical, String integrationID, String name, String activation, String packageName, JsonObject settings) {
        // Each bit of seen marks a field read from the input; id and name are required.
        if ((seen & 9) != 9) {
            // Both bit 1 (id) and bit 8 (name) are required. For example, seen = 1 fails because 1
            // & 9 = 1, and missingFields receives the mask, the required bits and the descriptor.
            PluginErrors.missingFields(seen, 9, $serializer.INSTANCE.getDescriptor());
            // Execution cannot continue past this point: if missingFields returns, throw null
            // raises a NullPointerException, so no half-built instance escapes.
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.canonical = null;
        } else {
            this.canonical = canonical;
        }
        if ((seen & 4) == 0) {
            this.integrationID = null;
        } else {
            this.integrationID = integrationID;
        }
        this.name = name;
        if ((seen & 16) == 0) {
            // This is the same default that serialize checks when it decides to omit activation.
            this.activation = "auto";
        } else {
            this.activation = activation;
        }
        if ((seen & 32) == 0) {
            this.packageName = null;
        } else {
            this.packageName = packageName;
        }
        if ((seen & 64) == 0) {
            this.settings = null;
        } else {
            this.settings = settings;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderDto)) {
            return false;
        }
        ProviderDto providerDto = (ProviderDto) obj;
        if (!Equality.areEqual(this.id, providerDto.id)) {
            return false;
        }
        if (!Equality.areEqual(this.canonical, providerDto.canonical)) {
            return false;
        }
        if (!Equality.areEqual(this.integrationID, providerDto.integrationID)) {
            return false;
        }
        if (!Equality.areEqual(this.name, providerDto.name)) {
            return false;
        }
        if (!Equality.areEqual(this.activation, providerDto.activation)) {
            return false;
        }
        if (!Equality.areEqual(this.packageName, providerDto.packageName)) {
            return false;
        }
        if (!Equality.areEqual(this.settings, providerDto.settings)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier chain over the fields in declaration order, and each null
        // nullable field adds 0. id.hashCode() is called directly, which relies on the required id
        // being non-null.
        int idHash = this.id.hashCode() * 31;
        String canonical = this.canonical;
        int integrationHash = 0;
        int withCanonical = (idHash + (canonical == null ? 0 : canonical.hashCode())) * 31;
        String integrationID = this.integrationID;
        if (integrationID != null) {
            integrationHash = integrationID.hashCode();
        }
        // name and then activation are folded in through Hashing.mix with multiplier 31, between
        // the integrationID step and the packageName step.
        int mixed = Hashing.mix(Hashing.mix((withCanonical + integrationHash) * 31, this.name, 31), this.activation, 31);
        String packageName = this.packageName;
        int withPackage = (mixed + (packageName == null ? 0 : packageName.hashCode())) * 31;
        JsonObject settings = this.settings;
        // settings adds its own hashCode last, with no multiply after it.
        return withPackage + (settings != null ? settings.hashCode() : 0);
    }

    @Override
    public String toString() {
        String id = this.id;
        String canonical = this.canonical;
        String integrationID = this.integrationID;
        String name = this.name;
        String activation = this.activation;
        String packageName = this.packageName;
        JsonObject settings = this.settings;
        // Fields are listed in declaration order, and the package element is labeled packageName
        // here, unlike its JSON key.
        StringBuilder builder = StringBuilders.of("ProviderDto(id=", id, ", canonical=", canonical, ", integrationID=");
        StringBuilders.append(builder, integrationID, ", name=", name, ", activation=");
        StringBuilders.append(builder, activation, ", packageName=", packageName, ", settings=");
        builder.append(settings);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Static entry point that returns the same singleton as Companion.serializer().
     */
    public static KSerializer<ProviderDto> serializer() {
        return $serializer.INSTANCE;
    }
}
