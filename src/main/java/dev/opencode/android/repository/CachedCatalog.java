/*
 * Holds a cached catalog of four lists: models, providers and two lists of strings, each
 * defaulting to an empty list when it is absent from serialized input. The nested $serializer
 * reads and writes the four lists as optional elements, taking element serializers from the shared
 * lazy serializers array. deserialize records which elements it saw in a bit mask and passes the
 * mask to the mask constructor, which substitutes EmptyList for every element whose bit is clear.
 * The Companion and the static serializer method both hand out the single $serializer instance.
 */
package dev.opencode.android.repository;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.ErrorReporter;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeSupport;
import unnamed.Serializable;
import unnamed.SerializerAnnotation;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CachedCatalog {

    public final List<CachedModel> models;

    public final List<CachedProvider> providers;

    public final List<String> connected;

    public final List<String> allIntegrations;

    public static final Companion Companion = new Companion();

    /**
     * Entries follow descriptor order: index 0 models, 1 providers, 2 connected, 3
     * allIntegrations. childSerializers, deserialize and serialize all index into the array by
     * that order. PUBLICATION mode lets several threads compute a serializer concurrently, but
     * only one value is kept.
     */
    public static final Lazy[] serializers = {MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(CachedModel.$serializer.INSTANCE)), MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(CachedProvider.$serializer.INSTANCE)), MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)), MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE))};

    /**
     * Bit 1 marks models as present, 2 providers, 4 connected and 8 allIntegrations; a clear bit
     * replaces that argument with EmptyList. For example, i = 5 keeps models and connected from
     * the arguments and makes providers and allIntegrations empty, whatever was passed for them.
     */
    public CachedCatalog(int i, List models, List providers, List connected, List allIntegrations) {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.models = (i & 1) == 0 ? emptyList : models;
        if ((i & 2) == 0) {
            this.providers = emptyList;
        } else {
            this.providers = providers;
        }
        if ((i & 4) == 0) {
            this.connected = emptyList;
        } else {
            this.connected = connected;
        }
        if ((i & 8) == 0) {
            this.allIntegrations = emptyList;
        } else {
            this.allIntegrations = allIntegrations;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedCatalog)) {
            return false;
        }
        CachedCatalog cachedCatalog = (CachedCatalog) obj;
        // Compares all four lists, the same fields hashCode folds, so equal catalogs hash alike.
        return Objects2.equal(this.models, cachedCatalog.models) && Objects2.equal(this.providers, cachedCatalog.providers) && Objects2.equal(this.connected, cachedCatalog.connected) && Objects2.equal(this.allIntegrations, cachedCatalog.allIntegrations);
    }

    public int hashCode() {
        // Starts from the models hash times 31, folds in providers and then connected through
        // ArcPaths.combineHash with multiplier 31, and adds the allIntegrations hash last.
        return this.allIntegrations.hashCode() + ArcPaths.combineHash(this.connected, ArcPaths.combineHash(this.providers, this.models.hashCode() * 31, 31), 31);
    }

    public String toString() {
        return "CachedCatalog(models=" + this.models + ", providers=" + this.providers + ", connected=" + this.connected + ", allIntegrations=" + this.allIntegrations + ")";
    }

    /**
     * Stores the four lists exactly as given, with no null check.
     */
    public CachedCatalog(ArrayList models, ArrayList providers, List connected, List allIntegrations) {
        this.models = models;
        this.providers = providers;
        this.connected = connected;
        this.allIntegrations = allIntegrations;
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {

        private static final SerialDescriptor descriptor;

        public static final $serializer INSTANCE;

        public static final int $stable = 0;

        static {
            final $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Four elements, each added with true, so the format treats every one as optional and
            // accepts input where it is missing.
            final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.repository.CachedCatalog", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("models", true);
            pluginGeneratedSerialDescriptor.addElement("providers", true);
            pluginGeneratedSerialDescriptor.addElement("connected", true);
            pluginGeneratedSerialDescriptor.addElement("allIntegrations", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = serializers;
            // Forces each lazy entry, so the list serializers are built on first use.
            return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), (KSerializer) lazyArr[1].getValue(), (KSerializer) lazyArr[2].getValue(), (KSerializer) lazyArr[3].getValue()};
        }

        @Override
        public final CachedCatalog deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = serializers;
            boolean reading = true;
            int i = 0;
            List models = null;
            List providers = null;
            List connected = null;
            List allIntegrations = null;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex == 3) {
                                allIntegrations = (List) beginStructure.decodeSerializableElement(serialDescriptor, 3, (KSerializer) lazyArr[3].getValue(), allIntegrations);
                                i |= 8;
                            } else {
                                ErrorReporter.reportUnknownField(decodeElementIndex);
                                return null;
                            }
                        } else {
                            connected = (List) beginStructure.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazyArr[2].getValue(), connected);
                            i |= 4;
                        }
                    } else {
                        providers = (List) beginStructure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), providers);
                        i |= 2;
                    }
                } else {
                    models = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), models);
                    i |= 1;
                }
            }
            // endStructure runs before the catalog is built so that the decoder finishes consuming
            // this object.
            beginStructure.endStructure(serialDescriptor);
            return new CachedCatalog(i, models, providers, connected, allIntegrations);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CachedCatalog catalog) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = serializers;
            // A list is written only if the format asks for defaults or if Objects2.equal finds it
            // different from EmptyList. With default settings, a list equal to EmptyList is left
            // out and is read back as empty through its clear mask bit.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Objects2.equal(catalog.models, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), catalog.models);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Objects2.equal(catalog.providers, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), catalog.providers);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Objects2.equal(catalog.connected, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 2, (KSerializer) lazyArr[2].getValue(), catalog.connected);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Objects2.equal(catalog.allIntegrations, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 3, (KSerializer) lazyArr[3].getValue(), catalog.allIntegrations);
            }
            output.endStructure(serialDescriptor);
        }

        /**
         * CachedCatalog has no type parameters, so this returns the shared empty serializer array.
         */
        public KSerializer[] typeParametersSerializers() {
            return RuntimeSupport.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CachedCatalog) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the same single instance as the static serializer method below.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static KSerializer<CachedCatalog> serializer() {
        return $serializer.INSTANCE;
    }
}
