/*
 * Describes a shell-creation request with a required command and an optional cwd, timeout and
 * metadata JSON object, and converts it to and from a kotlinx.serialization structure. Code that
 * builds a request directly uses the three-argument constructor, which always leaves metadata
 * null. Deserialization instead collects the decoded values and a presence bitmask in
 * $serializer.deserialize and hands both to the five-argument constructor. That constructor throws
 * a missing-field exception when command is absent and sets each absent optional field to null.
 * Serialization always writes command and writes each optional field only when it is non-null or
 * the encoder asks for defaults.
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
import unnamed.di0;
import unnamed.j71;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class WorkspaceShellCreateRequest {
	public final String command;

	public final String cwd;

	public final Long timeout;

	public final JsonObject metadata;

	public static final Companion Companion = new Companion();

	/**
	 * metadata cannot be set through this constructor, so any request built here serializes
	 * without metadata unless the encoder writes defaults.
	 */
	public WorkspaceShellCreateRequest(String command, String cwd, Long timeout) {
		this.command = command;
		this.cwd = cwd;
		this.timeout = timeout;
		this.metadata = null;
	}

	/**
	 * For example, seen1 = 5 (bits 0 and 2) keeps command and timeout and sets cwd and metadata to
	 * null, whatever arguments are passed. seen1 = 6 lacks bit 0 and throws.
	 */
	public WorkspaceShellCreateRequest(int seen1, String command, String cwd, Long timeout, JsonObject metadata) {
		// "command" (bit 0) is required; the other bits mark optional fields as present
		if ((seen1 & 1) == 0) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
			// throwMissingFieldException always throws, so this line is never reached; it lets
			// Java treat every path that finishes as having assigned the final fields.
			throw null;
		}
		this.command = command;
		if ((seen1 & 2) == 0) this.cwd = null;
		else this.cwd = cwd;
		if ((seen1 & 4) == 0) this.timeout = null;
		else this.timeout = timeout;
		if ((seen1 & 8) == 0) this.metadata = null;
		else this.metadata = metadata;
	}

	@Override
	public String toString() {
		return "WorkspaceShellCreateRequest(command=" + command + ", cwd=" + cwd + ", timeout=" + timeout + ", metadata=" + metadata + ")";
	}

	@Override
	public int hashCode() {
		// Computes ((command*31 + cwd)*31 + timeout)*31 + metadata, with 0 for each null field;
		// command is hashed without a null check because it is required.
		int result = command.hashCode() * 31;
		result = result + (cwd == null ? 0 : cwd.hashCode());
		result = result * 31 + (timeout == null ? 0 : timeout.hashCode());
		result = result * 31 + (metadata == null ? 0 : metadata.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof WorkspaceShellCreateRequest)) return false;
		WorkspaceShellCreateRequest that = (WorkspaceShellCreateRequest) other;
		if (!Intrinsics.areEqual(command, that.command)) return false;
		if (!Intrinsics.areEqual(cwd, that.cwd)) return false;
		if (!Intrinsics.areEqual(timeout, that.timeout)) return false;
		if (!Intrinsics.areEqual(metadata, that.metadata)) return false;
		return true;
	}

	@di0
	public static final class $serializer implements GeneratedSerializer {
		public static final $serializer INSTANCE = new $serializer();
		public static final int $stable = 0;

		private static final SerialDescriptor descriptor;

		static {
			// Element order here fixes the indices 0 to 3 that deserialize and serialize use, and
			// only command is marked non-optional.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceShellCreateRequest", INSTANCE, 4);
			serialDesc.addElement("command", false);
			serialDesc.addElement("cwd", true);
			serialDesc.addElement("timeout", true);
			serialDesc.addElement("metadata", true);
			descriptor = serialDesc;
		}

		private $serializer() {
		}

		@Override
		public KSerializer[] childSerializers() {
			KSerializer stringSerializer = StringSerializer.INSTANCE;
			// Entries follow descriptor order. The three optional elements go through
			// BuiltinSerializersKt.b, in line with their nullable fields, while command uses StringSerializer.INSTANCE
			// directly.
			return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)};
		}

		@Override
		public WorkspaceShellCreateRequest deserialize(Decoder decoder) {
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeDecoder composite = decoder.beginStructure(descriptor);
			boolean running = true;
			// The bit values are 1 for command, 2 for cwd, 4 for timeout and 8 for metadata,
			// matching the checks in the five-argument constructor.
			int seen = 0;
			String command = null;
			String cwd = null;
			Long timeout = null;
			JsonObject metadata = null;

			while (running) {
				int index = composite.decodeElementIndex(descriptor);
				switch (index) {
					case -1:
						running = false;
						break;
					case 0:
						command = composite.decodeStringElement(descriptor, 0);
						seen |= 1;
						break;
					case 1:
						// An explicit null in the input still sets bit 2, so the field counts as
						// present and stays null rather than falling back to a default.
						cwd = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, cwd);
						seen |= 2;
						break;
					case 2:
						timeout = (Long) composite.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, timeout);
						seen |= 4;
						break;
					case 3:
						metadata = (JsonObject) composite.decodeNullableSerializableElement(descriptor, 3, JsonObjectSerializer.INSTANCE, metadata);
						seen |= 8;
						break;
					default:
						j71.e(index);
						return null;
				}
			}

			composite.endStructure(descriptor);
			// Validation of the required command happens inside this constructor, so input without
			// command fails here after the whole structure has been read.
			return new WorkspaceShellCreateRequest(seen, command, cwd, timeout, metadata);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		public void serialize(Encoder encoder, WorkspaceShellCreateRequest value) {
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeEncoder composite = encoder.beginStructure(descriptor);
			String command = value.command;
			JsonObject metadata = value.metadata;
			Long timeout = value.timeout;
			String cwd = value.cwd;
			// command is written every time because it is required. Each optional element is
			// skipped when null unless composite.shouldEncodeElementDefault(descriptor, 0) holds.
			composite.encodeStringElement(descriptor, 0, command);
			// For example, with defaults off, a null cwd produces no cwd entry at all, while cwd
			// "/tmp" is written as a string.
			if (composite.shouldEncodeElementDefault(descriptor, 1) || cwd != null) {
				composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, cwd);
			}

			if (composite.shouldEncodeElementDefault(descriptor, 2) || timeout != null) {
				composite.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, timeout);
			}

			if (composite.shouldEncodeElementDefault(descriptor, 3) || metadata != null) {
				composite.encodeNullableSerializableElement(descriptor, 3, JsonObjectSerializer.INSTANCE, metadata);
			}

			composite.endStructure(descriptor);
		}

		@Override
		public KSerializer[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			serialize(encoder, (WorkspaceShellCreateRequest) value);
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}

	/**
	 * Returns the same singleton as Companion.serializer(), typed for Java callers.
	 */
	public static KSerializer<WorkspaceShellCreateRequest> serializer() {
		return $serializer.INSTANCE;
	}
}
