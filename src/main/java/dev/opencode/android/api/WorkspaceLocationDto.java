/*
 * Holds one directory string and converts it to and from a kotlinx.serialization structure with a
 * single optional element. The nested $serializer decodes elements into locals and records which
 * ones arrived in a bitmask. It passes that mask to the two-argument constructor, which puts an
 * empty string in place of a missing directory. On output, the directory is left out when it
 * equals that empty default, unless the encoder asks for defaults. Companion.serializer() and the
 * static serializer() both return the same $serializer singleton.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.j71;
import unnamed.t33;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class WorkspaceLocationDto {
	public final String directory;

	public static final Companion Companion = new Companion();

	/**
	 * For example, seen1 = 0 gives directory "" whatever string is passed, and seen1 = 1 keeps the
	 * passed string as is.
	 */
	public WorkspaceLocationDto(int seen1, String directory) {
		// bit 0 of seen1 tells whether "directory" was present in the input
		if ((seen1 & 1) == 0) this.directory = "";
		else this.directory = directory;
	}

	@Override
	public String toString() {
		return "WorkspaceLocationDto(directory=" + directory + ")";
	}

	@Override
	public int hashCode() {
		// Calls directory.hashCode() without a null check, so it relies on directory being
		// non-null; a missing value becomes "" in the constructor rather than null.
		return directory.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof WorkspaceLocationDto)) return false;
		WorkspaceLocationDto that = (WorkspaceLocationDto) other;
		return Intrinsics.areEqual(directory, that.directory);
	}

	@di0
	public static final class $serializer implements GeneratedSerializer {
		public static final $serializer INSTANCE = new $serializer();
		public static final int $stable = 0;

		private static final SerialDescriptor descriptor;

		static {
			// The descriptor has one element, and the true flag marks directory as optional, so
			// input without it decodes without a missing-field error.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceLocationDto", INSTANCE, 1);
			serialDesc.addElement("directory", true);
			descriptor = serialDesc;
		}

		private $serializer() {
		}

		@Override
		public KSerializer[] childSerializers() {
			return new KSerializer[]{StringSerializer.INSTANCE};
		}

		@Override
		public WorkspaceLocationDto deserialize(Decoder decoder) {
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeDecoder composite = decoder.beginStructure(descriptor);
			boolean running = true;
			// Bit 0 of seen is set once element 0 is read, and the constructor uses it to choose
			// between the decoded value and the empty default.
			int seen = 0;
			String directory = null;

			while (running) {
				int index = composite.decodeElementIndex(descriptor);
				switch (index) {
					// An index of -1 means the decoder has no more elements in this structure,
					// which ends the loop.
					case -1:
						running = false;
						break;
					case 0:
						directory = composite.decodeStringElement(descriptor, 0);
						seen |= 1;
						break;
					default:
						j71.e(index);
						return null;
				}
			}

			// The structure is closed before the object is built, so the decoder has finished with
			// this element before the caller continues.
			composite.endStructure(descriptor);
			return new WorkspaceLocationDto(seen, directory);
		}

		public void serialize(Encoder encoder, WorkspaceLocationDto value) {
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeEncoder composite = encoder.beginStructure(descriptor);
			String directory = value.directory;
			// the default value is only written when the format asks for defaults
			if (composite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(directory, "")) {
				composite.encodeStringElement(descriptor, 0, directory);
			}

			composite.endStructure(descriptor);
		}

		@Override
		public KSerializer[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			// Receives values typed as Object through the serializer interface, casts them and
			// forwards them to the typed overload.
			serialize(encoder, (WorkspaceLocationDto) value);
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}

	public static KSerializer<WorkspaceLocationDto> serializer() {
		return $serializer.INSTANCE;
	}
}
