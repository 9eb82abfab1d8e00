/*
 * Carries the single optional string code as a request body, together with its
 * kotlinx.serialization serializer. Nothing is required: a structure without a code key decodes to
 * an object whose code is null. Encoding leaves the key out when code is null unless the format
 * asks for defaults. The one-argument constructor builds a request directly, while deserialize
 * uses the two-argument one with its bit mask.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class OAuthCompleteRequest {
   public static final OAuthCompleteRequest.Companion Companion = new OAuthCompleteRequest.Companion();
   public final String code;

   /**
    * code may be null. It is then omitted on encode unless the format requests defaults.
    */
   public OAuthCompleteRequest(String code) {
      this.code = code;
   }

   /**
    * Only bit 0 is tested and no field is required, so a mask of 0 yields a null code.
    */
   public OAuthCompleteRequest(int seenFields, String code) {
      if ((seenFields & 1) == 0) {
         this.code = null;
      } else {
         this.code = code;
      }

   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OAuthCompleteRequest)) {
         return false;
      } else {
         return Objects2.areEqual(this.code, ((OAuthCompleteRequest)other).code);
      }
   }

   @Override
   public int hashCode() {
      // A null code hashes to 0, matching equals, which treats two null codes as equal.
      String code = this.code;
      if (code == null) {
         return 0;
      }

      return code.hashCode();
   }

   @Override
   public String toString() {
      // Builds the text from the prefix, the code value and the closing parenthesis.
      return HashUtils.concat("OAuthCompleteRequest(code=", this.code, ")");
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return OAuthCompleteRequest.$serializer.INSTANCE;
      }
   }

   @Serializer
   public static final class $serializer implements GeneratedSerializer {
      public static final int $stable = 0;
      public static final OAuthCompleteRequest.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         OAuthCompleteRequest.$serializer instance = new OAuthCompleteRequest.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.OAuthCompleteRequest", instance, 1);
         // code is the sole element, at index 0, and is marked optional.
         serialDescriptor.addElement("code", true);
         descriptor = serialDescriptor;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (OAuthCompleteRequest)value);
      }

      @Override
      public KSerializer[] childSerializers() {
         // The nullable string serializer lets an explicit null value decode without error.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
      }

      @Override
      public OAuthCompleteRequest deserialize(Decoder decoder) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         boolean reading = true;
         int seenFields = 0;
         String code = null;
         while (reading) {
            int index = input.decodeElementIndex(desc);
            // With one element, any index other than -1 and 0 is passed to
            // ErrorReporter.throwUnknownField.
            if (index != -1) {
               if (index != 0) {
                  ErrorReporter.throwUnknownField(index);
                  return null;
               }

               // seenFields is set to 1 outright rather than or-ed, since bit 0 is the only bit.
               // An explicit null sets it too, giving the same null code as an absent key.
               code = (String)input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, code);
               seenFields = 1;
            } else {
               reading = false;
            }
         }

         input.endStructure(desc);
         return new OAuthCompleteRequest(seenFields, code);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return ExceptionsKt.EMPTY_SERIALIZER_ARRAY;
      }

      public void serialize(Encoder encoder, OAuthCompleteRequest value) {
         String code = value.code;
         SerialDescriptor desc = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // A null code is skipped unless the format encodes defaults, in which case an explicit
         // null is written.
         if (output.shouldEncodeElementDefault(desc, 0) || code != null) {
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, code);
         }

         output.endStructure(desc);
      }
   }

   public static KSerializer<OAuthCompleteRequest> serializer() {
      return $serializer.INSTANCE;
   }
}
