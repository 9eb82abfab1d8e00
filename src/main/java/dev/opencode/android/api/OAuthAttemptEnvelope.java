/*
 * Wraps one OAuthAttemptDto under the key data together with an optional JSON object under
 * location, and carries the kotlinx.serialization serializer for that pair. Decoding reads the two
 * elements in whatever order the decoder reports them and marks each seen one in a bit mask. It
 * hands the inner object to OAuthAttemptDto's serializer, so that type's own required-field rules
 * apply inside this one. The mask-taking constructor then requires data and turns an absent
 * location into null. Encoding writes location only when it is non-null or the format wants
 * defaults, and always writes data.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ConstructorErrors;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;

@Serializable
public final class OAuthAttemptEnvelope {
   public static final OAuthAttemptEnvelope.Companion Companion = new OAuthAttemptEnvelope.Companion();
   public final JsonObject location;
   public final OAuthAttemptDto data;

   /**
    * A payload with only data gives mask 2, which passes the check and leaves location null. A
    * payload with only location gives mask 1, and 1 & 2 == 0 fails the check.
    */
   public OAuthAttemptEnvelope(int seenFields, JsonObject location, OAuthAttemptDto data) {
      // Bit n of seenFields is set when element n was read; data is required.
      if (2 != (seenFields & 2)) {
         ConstructorErrors.throwMissingFieldException(seenFields, 2, OAuthAttemptEnvelope.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         if ((seenFields & 1) == 0) {
            this.location = null;
         } else {
            this.location = location;
         }

         // Assigned without a bit test because the check above has already proved bit 1 set.
         this.data = data;
      }
   }

   @Override
   public boolean equals(Object other) {
      // location is compared before data, and either mismatch returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof OAuthAttemptEnvelope)) {
         return false;
      } else {
         OAuthAttemptEnvelope envelope = (OAuthAttemptEnvelope)other;
         if (!Objects2.areEqual(this.location, envelope.location)) {
            return false;
         } else {
            return Objects2.areEqual(this.data, envelope.data);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses location's hash, or 0 when location is null, times 31, plus data's hash. With no
      // location the result is just data.hashCode().
      JsonObject location = this.location;
      int result;
      if (location == null) {
         result = 0;
      } else {
         result = location.hashCode();
      }

      result *= 31;
      return this.data.hashCode() + result;
   }

   @Override
   public String toString() {
      // String concatenation prints a null location as the text null.
      return "OAuthAttemptEnvelope(location=" + this.location + ", data=" + this.data + ")";
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return OAuthAttemptEnvelope.$serializer.INSTANCE;
      }
   }

   @Serializer
   public static final class $serializer implements GeneratedSerializer {
      public static final int $stable = 0;
      public static final OAuthAttemptEnvelope.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         OAuthAttemptEnvelope.$serializer instance = new OAuthAttemptEnvelope.$serializer();
         INSTANCE = instance;
         // Index 0 is the optional location and index 1 the required data; these correspond to
         // mask bits 1 and 2.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.OAuthAttemptEnvelope", instance, 2);
         serialDescriptor.addElement("location", true);
         serialDescriptor.addElement("data", false);
         descriptor = serialDescriptor;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (OAuthAttemptEnvelope)value);
      }

      @Override
      public KSerializer[] childSerializers() {
         // Only location is wrapped as nullable; data uses the attempt serializer directly,
         // matching its required status.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), OAuthAttemptDto.$serializer.INSTANCE};
      }

      @Override
      public OAuthAttemptEnvelope deserialize(Decoder decoder) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         boolean reading = true;
         int seenFields = 0;
         JsonObject location = null;
         OAuthAttemptDto data = null;
         while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
               reading = false;
            } else if (index == 0) {
               // An explicit null location still sets bit 1, giving the same null field as an
               // absent key.
               location = (JsonObject)input.decodeNullableSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, location);
               seenFields |= 1;
            } else if (index == 1) {
               // Runs OAuthAttemptDto's own decode loop and required-field check over the nested
               // structure before returning here.
               data = (OAuthAttemptDto)input.decodeSerializableElement(desc, 1, OAuthAttemptDto.$serializer.INSTANCE, data);
               seenFields |= 2;
            } else {
               // Indices other than 0 and 1 are passed to ErrorReporter.throwUnknownField.
               ErrorReporter.throwUnknownField(index);
               return null;
            }
         }

         input.endStructure(desc);
         return new OAuthAttemptEnvelope(seenFields, location, data);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return ExceptionsKt.EMPTY_SERIALIZER_ARRAY;
      }

      public void serialize(Encoder encoder, OAuthAttemptEnvelope value) {
         JsonObject location = value.location;
         SerialDescriptor desc = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // location is written when non-null or when the format asks for defaults.
         if (output.shouldEncodeElementDefault(desc, 0) || location != null) {
            output.encodeNullableSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, location);
         }

         // data has no default to compare against, so it is written every time.
         output.encodeSerializableElement(desc, 1, OAuthAttemptDto.$serializer.INSTANCE, value.data);
         output.endStructure(desc);
      }
   }

   public static KSerializer<OAuthAttemptEnvelope> serializer() {
      return $serializer.INSTANCE;
   }
}
