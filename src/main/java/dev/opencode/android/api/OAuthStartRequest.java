/*
 * Carries a start request with a required methodID string, an optional string-to-string map under
 * answer and an optional label, together with its kotlinx.serialization serializer. The map
 * serializer is built lazily and shared through $childSerializers, which childSerializers,
 * deserialize and serialize all read at position 1. Decoding collects the elements into a bit
 * mask. The mask-taking constructor then rejects a missing methodID and turns an absent answer or
 * label into null. Encoding always writes methodID and writes the other two only when non-null or
 * when the format wants defaults.
 */
package dev.opencode.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ConstructorErrors;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.MapUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class OAuthStartRequest {
   public static final OAuthStartRequest.Companion Companion = new OAuthStartRequest.Companion();
   // Only the "answer" element needs a lazily created serializer.
   public static final Lazy[] $childSerializers = new Lazy[]{null, MapUtils.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), null};
   public final String methodId;
   public final Map<String, String> answer;
   public final String label;

   /**
    * For direct callers. label is always null here, and the passed map is stored without copying,
    * so later changes to it show through this object.
    */
   public OAuthStartRequest(String methodId, LinkedHashMap answer) {
      this.methodId = methodId;
      this.answer = answer;
      this.label = null;
   }

   /**
    * Parameters come as methodId, label, answer, which differs from the element order of answer
    * before label; deserialize passes them in this constructor order. For example, mask 5 (bits 0
    * and 2) keeps methodId and label and sets answer to null.
    */
   public OAuthStartRequest(int seenFields, String methodId, String label, Map answer) {
      // Bit n of seenFields is set when element n was read; methodID is required.
      if (1 != (seenFields & 1)) {
         ConstructorErrors.throwMissingFieldException(seenFields, 1, OAuthStartRequest.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.methodId = methodId;
         if ((seenFields & 2) == 0) {
            this.answer = null;
         } else {
            this.answer = answer;
         }

         if ((seenFields & 4) == 0) {
            this.label = null;
         } else {
            this.label = label;
         }
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OAuthStartRequest)) {
         return false;
      } else {
         OAuthStartRequest request = (OAuthStartRequest)other;
         if (!Objects2.areEqual(this.methodId, request.methodId)) {
            return false;
         } else if (!Objects2.areEqual(this.answer, request.answer)) {
            return false;
         } else {
            return Objects2.areEqual(this.label, request.label);
         }
      }
   }

   @Override
   public int hashCode() {
      // Computes (methodId hash * 31 + answer hash) * 31 + label hash, with 0 for a null answer or
      // label. With both null this is methodId.hashCode() * 961.
      int result = this.methodId.hashCode() * 31;
      Map answer = this.answer;
      int answerHash;
      if (answer == null) {
         answerHash = 0;
      } else {
         answerHash = answer.hashCode();
      }

      result = (result + answerHash) * 31;
      String label = this.label;
      int labelHash = 0;
      if (label != null) {
         labelHash = label.hashCode();
      }

      return result + labelHash;
   }

   @Override
   public String toString() {
      // Prints the wire key methodID rather than the field name.
      StringBuilder builder = new StringBuilder("OAuthStartRequest(methodID=");
      builder.append(this.methodId);
      builder.append(", answer=");
      builder.append(this.answer);
      builder.append(", label=");
      return HashUtils.appendAndBuild(builder, this.label, ")");
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return OAuthStartRequest.$serializer.INSTANCE;
      }
   }

   @Serializer
   public static final class $serializer implements GeneratedSerializer {
      public static final int $stable = 0;
      public static final OAuthStartRequest.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         OAuthStartRequest.$serializer instance = new OAuthStartRequest.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.OAuthStartRequest", instance, 3);
         // Indices are methodID 0 (required), answer 1 and label 2 (both optional), matching mask
         // bits 1, 2 and 4.
         serialDescriptor.addElement("methodID", false);
         serialDescriptor.addElement("answer", true);
         serialDescriptor.addElement("label", true);
         descriptor = serialDescriptor;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (OAuthStartRequest)value);
      }

      @Override
      public KSerializer[] childSerializers() {
         Lazy[] childSerializers = OAuthStartRequest.$childSerializers;
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // The first call resolves the lazy map serializer. Both optional elements are wrapped as
         // nullable so an explicit null value decodes.
         return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable((KSerializer)childSerializers[1].getValue()), BuiltinSerializersKt.getNullable(stringSerializer)};
      }

      @Override
      public OAuthStartRequest deserialize(Decoder decoder) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         Lazy[] childSerializers = OAuthStartRequest.$childSerializers;
         boolean reading = true;
         int seenFields = 0;
         String methodId = null;
         Map answer = null;
         String label = null;

         while(reading) {
            // The index is checked against -1 first, then 0, 1 and 2. Anything else is passed to
            // ErrorReporter.throwUnknownField.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        ErrorReporter.throwUnknownField(index);
                        return null;
                     }

                     label = (String)input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, label);
                     seenFields |= 4;
                  } else {
                     // Reads the map through the shared lazy serializer, so decode and encode use
                     // the same instance.
                     answer = (Map)input.decodeNullableSerializableElement(desc, 1, (KSerializer)childSerializers[1].getValue(), answer);
                     seenFields |= 2;
                  }
               } else {
                  methodId = input.decodeStringElement(desc, 0);
                  seenFields |= 1;
               }
            } else {
               reading = false;
            }
         }

         input.endStructure(desc);
         // Passes label before answer to match the constructor's parameter order.
         return new OAuthStartRequest(seenFields, methodId, label, answer);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return ExceptionsKt.EMPTY_SERIALIZER_ARRAY;
      }

      public void serialize(Encoder encoder, OAuthStartRequest value) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         Lazy[] childSerializers = OAuthStartRequest.$childSerializers;
         String methodId = value.methodId;
         String label = value.label;
         Map answer = value.answer;
         output.encodeStringElement(desc, 0, methodId);
         // Only null counts as the default, so an empty map is still written.
         if (output.shouldEncodeElementDefault(desc, 1) || answer != null) {
            output.encodeNullableSerializableElement(desc, 1, (KSerializer)childSerializers[1].getValue(), answer);
         }

         // A null label is skipped unless the format encodes defaults.
         if (output.shouldEncodeElementDefault(desc, 2) || label != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, label);
         }

         output.endStructure(desc);
      }
   }

   /**
    * Returns the same singleton as Companion.serializer().
    */
   public static KSerializer<OAuthStartRequest> serializer() {
      return $serializer.INSTANCE;
   }
}
