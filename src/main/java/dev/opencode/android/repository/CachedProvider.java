/*
 * Describes one cached provider with three required strings (id, name and activation), together
 * with its serializer. $serializer reads the three elements in any order, ORs one bit per element
 * into a mask and passes the mask to the checking constructor, which fails unless all three were
 * present. Serialization always writes all three strings, and the plain constructor rejects null
 * for any of them.
 */
package dev.opencode.android.repository;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeSupport;
import unnamed.SerializationUtils;
import unnamed.Serializable;
import unnamed.SerializerAnnotation;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CachedProvider {

    public final String activation;

    public final String id;

    public final String name;

    public static final Companion Companion = new Companion();

    /**
     * Bits 1, 2 and 4 (id, name, activation) must all be set, that is i & 7 == 7. For example, i =
     * 3 lacks activation, and throwMissingFields reports it from the descriptor.
     */
    public CachedProvider(int i, String id, String name, String activation) {
        if (7 != (i & 7)) {
            SerializationUtils.throwMissingFields(i, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
        this.activation = activation;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedProvider)) {
            return false;
        }
        CachedProvider cachedProvider = (CachedProvider) obj;
        // Compares id, name and activation, the same fields hashCode uses.
        return Objects2.equal(this.id, cachedProvider.id) && Objects2.equal(this.name, cachedProvider.name) && Objects2.equal(this.activation, cachedProvider.activation);
    }

    public int hashCode() {
        // Folds name into the id hash times 31 through ArcPaths.combineHash, then adds the
        // activation hash last.
        return this.activation.hashCode() + ArcPaths.combineHash(this.id.hashCode() * 31, this.name, 31);
    }

    public String toString() {
        return HashUtils.finishBuilder(HashUtils.startBuilder("CachedProvider(id=", this.id, ", name=", this.name, ", activation="), this.activation, ")");
    }

    public CachedProvider(String id, String name, String activation) {
        // Calling getClass on each argument throws NullPointerException for null, so every field
        // is non-null after construction.
        id.getClass();
        name.getClass();
        activation.getClass();
        this.id = id;
        this.name = name;
        this.activation = activation;
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {

        private static final SerialDescriptor descriptor;

        public static final $serializer INSTANCE;

        public static final int $stable = 0;

        static {
            final $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Three elements, each marked required with false, so the format expects every key to
            // be present.
            final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.repository.CachedProvider", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("activation", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // All three elements share the plain, non-nullable StringSerializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final CachedProvider deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String id = null;
            String name = null;
            String activation = null;
            int i = 0;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            ErrorReporter.reportUnknownField(decodeElementIndex);
                            return null;
                        }
                        activation = beginStructure.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                    } else {
                        name = beginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                    }
                } else {
                    id = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The mask constructor throws if any of the three keys was absent from the input.
            return new CachedProvider(i, id, name, activation);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Nothing here is optional, so all three strings are written unconditionally, in index
         * order.
         */
        public final void serialize(Encoder encoder, CachedProvider provider) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, provider.id);
            output.encodeStringElement(serialDescriptor, 1, provider.name);
            output.encodeStringElement(serialDescriptor, 2, provider.activation);
            output.endStructure(serialDescriptor);
        }

        public KSerializer[] typeParametersSerializers() {
            // CachedProvider has no type parameters, so the shared empty array is returned.
            return RuntimeSupport.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts the untyped value and forwards it to the typed serialize.
            serialize(encoder, (CachedProvider) value);
        }
    }

    public static final class Companion {
        /**
         * Hands out the same single instance as the static serializer method.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CachedProvider> serializer() {
        return $serializer.INSTANCE;
    }
}
