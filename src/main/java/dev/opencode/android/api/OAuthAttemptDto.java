/*
 * Holds one OAuth attempt as read from or written to a structure with the keys attemptID, url,
 * instructions, mode and time, and carries its own kotlinx.serialization serializer. The nested
 * $serializer builds a five-element descriptor once in its static block. deserialize walks the
 * element indices the decoder reports, records each one in a bit mask, and hands the values plus
 * the mask to the mask-taking constructor. That constructor rejects a missing attemptID or url and
 * fills absent optional fields with defaults. serialize always writes the two required strings and
 * skips optional ones that still hold their defaults unless the format asks for defaults.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import unnamed.ArcPaths;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ConstructorErrors;
import unnamed.ErrorReporter;
import unnamed.ExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.HashUtils;
import kotlinx.serialization.json.JsonObjectSerializer;
import unnamed.Objects2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class OAuthAttemptDto {
   public static final OAuthAttemptDto.Companion Companion = new OAuthAttemptDto.Companion();
   public final String attemptId;
   public final String url;
   public final String instructions;
   public final String mode;
   public final JsonObject time;

   /**
    * Receives the mask built by deserialize. For example, a mask of 11 (bits 0, 1 and 3) passes
    * the required check because 11 & 3 == 3. It leaves instructions as the empty string because 11
    * & 4 == 0, and keeps the decoded mode because 11 & 8 == 8.
    */
   public OAuthAttemptDto(int seenFields, String attemptId, String url, String instructions, String mode, JsonObject time) {
      // Bit n of seenFields is set when element n was read; attemptID and url are required.
      if (3 != (seenFields & 3)) {
         ConstructorErrors.throwMissingFieldException(seenFields, 3, OAuthAttemptDto.$serializer.INSTANCE.getDescriptor());
         // Ends this branch, so the final fields need no value on it.
         throw null;
      } else {
         this.attemptId = attemptId;
         this.url = url;
         if ((seenFields & 4) == 0) {
            // The empty string here is the same value serialize compares against and omits, so an
            // omitted instructions key decodes back to an equal object.
            this.instructions = "";
         } else {
            this.instructions = instructions;
         }

         if ((seenFields & 8) == 0) {
            // "auto" must stay in step with the comparison in serialize; if the two differ, an
            // omitted mode would decode to a different value than was written.
            this.mode = "auto";
         } else {
            this.mode = mode;
         }

         if ((seenFields & 16) == 0) {
            // An absent time and an explicit null both end up as null.
            this.time = null;
         } else {
            this.time = time;
         }
      }
   }

   @Override
   public boolean equals(Object other) {
      // Compares all five fields in declaration order and returns false at the first difference.
      if (this == other) {
         return true;
      } else if (!(other instanceof OAuthAttemptDto)) {
         return false;
      } else {
         OAuthAttemptDto dto = (OAuthAttemptDto)other;
         if (!Objects2.areEqual(this.attemptId, dto.attemptId)) {
            return false;
         } else if (!Objects2.areEqual(this.url, dto.url)) {
            return false;
         } else if (!Objects2.areEqual(this.instructions, dto.instructions)) {
            return false;
         } else if (!Objects2.areEqual(this.mode, dto.mode)) {
            return false;
         } else {
            return Objects2.areEqual(this.time, dto.time);
         }
      }
   }

   @Override
   public int hashCode() {
      // Starts from attemptId's hash times 31, then folds url, instructions and mode in that order
      // through ArcPaths.mixHash with 31 as the multiplier.
      int result = ArcPaths.mixHash(ArcPaths.mixHash(ArcPaths.mixHash(this.attemptId.hashCode() * 31, this.url, 31), this.instructions, 31), this.mode, 31);
      JsonObject time = this.time;
      int timeHash;
      if (time == null) {
         // A null time adds nothing to the sum.
         timeHash = 0;
      } else {
         timeHash = time.hashCode();
      }

      return result + timeHash;
   }

   @Override
   public String toString() {
      // Prints the wire key attemptID rather than the field name, then each field in declaration
      // order.
      StringBuilder builder = HashUtils.startBuilder("OAuthAttemptDto(attemptID=", this.attemptId, ", url=", this.url, ", instructions=");
      HashUtils.appendParts(builder, this.instructions, ", mode=", this.mode, ", time=");
      builder.append(this.time);
      builder.append(")");
      return builder.toString();
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return OAuthAttemptDto.$serializer.INSTANCE;
      }
   }

   @Serializer
   public static final class $serializer implements GeneratedSerializer {
      public static final int $stable = 0;
      public static final OAuthAttemptDto.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         // The singleton is created first because the descriptor is built with a reference to it.
         OAuthAttemptDto.$serializer instance = new OAuthAttemptDto.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.OAuthAttemptDto", instance, 5);
         // Element order fixes indices 0 to 4, which deserialize, serialize and the constructor's
         // bit mask all rely on. The boolean marks an element optional, so only attemptID and url
         // are required. The names are the wire keys, so renaming one changes the format.
         serialDescriptor.addElement("attemptID", false);
         serialDescriptor.addElement("url", false);
         serialDescriptor.addElement("instructions", true);
         serialDescriptor.addElement("mode", true);
         serialDescriptor.addElement("time", true);
         descriptor = serialDescriptor;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (OAuthAttemptDto)value);
      }

      @Override
      public KSerializer[] childSerializers() {
         // The order must match the element indices: four plain strings, then a nullable JSON
         // object serializer for time.
         KSerializer timeSerializer = BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, timeSerializer};
      }

      @Override
      public OAuthAttemptDto deserialize(Decoder decoder) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         boolean reading = true;
         int seenFields = 0;
         String attemptId = null;
         String url = null;
         String instructions = null;
         String mode = null;
         JsonObject time = null;
         while (reading) {
            // decodeElementIndex returns -1 once no elements remain. Each other index stores its
            // value and sets bit 1 << index in seenFields.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
               reading = false;
            } else if (index == 0) {
               attemptId = input.decodeStringElement(desc, 0);
               seenFields |= 1;
            } else if (index == 1) {
               url = input.decodeStringElement(desc, 1);
               seenFields |= 2;
            } else if (index == 2) {
               instructions = input.decodeStringElement(desc, 2);
               seenFields |= 4;
            } else if (index == 3) {
               mode = input.decodeStringElement(desc, 3);
               seenFields |= 8;
            } else if (index == 4) {
               time = (JsonObject)input.decodeNullableSerializableElement(desc, 4, JsonObjectSerializer.INSTANCE, time);
               seenFields |= 16;
            } else {
               // Any index outside 0 to 4 is passed to ErrorReporter.throwUnknownField.
               ErrorReporter.throwUnknownField(index);
               return null;
            }
         }

         // The required-field check runs only after the structure is closed, inside the
         // constructor call that follows.
         input.endStructure(desc);
         return new OAuthAttemptDto(seenFields, attemptId, url, instructions, mode, time);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return ExceptionsKt.EMPTY_SERIALIZER_ARRAY;
      }

      public void serialize(Encoder encoder, OAuthAttemptDto value) {
         SerialDescriptor desc = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // Required elements are written unconditionally, with no default comparison.
         output.encodeStringElement(desc, 0, value.attemptId);
         output.encodeStringElement(desc, 1, value.url);
         // Defaults are written only when the format asks for them.
         if (output.shouldEncodeElementDefault(desc, 2) || !Objects2.areEqual(value.instructions, "")) {
            output.encodeStringElement(desc, 2, value.instructions);
         }

         // For example, a mode of "manual" is always written. A mode of "auto" is dropped unless
         // the format encodes defaults, and the constructor restores it on decode.
         if (output.shouldEncodeElementDefault(desc, 3) || !Objects2.areEqual(value.mode, "auto")) {
            output.encodeStringElement(desc, 3, value.mode);
         }

         // time is written when it is non-null or when defaults are requested; in the latter case
         // a null time appears as an explicit null.
         if (output.shouldEncodeElementDefault(desc, 4) || value.time != null) {
            output.encodeNullableSerializableElement(desc, 4, JsonObjectSerializer.INSTANCE, value.time);
         }

         output.endStructure(desc);
      }
   }

   /**
    * Returns the same singleton as Companion.serializer().
    */
   public static KSerializer<OAuthAttemptDto> serializer() {
      return $serializer.INSTANCE;
   }
}
