/*
 * Wraps a WorkspaceShellInfoDto payload with an optional WorkspaceLocationDto and converts the
 * pair to and from a kotlinx.serialization structure. The $serializer delegates each element to
 * the other classes' serializers, wrapping the location serializer in a nullable serializer.
 * deserialize gathers both elements and a presence bitmask. It then calls the constructor, which
 * requires data and sets an absent location to null.
 */
package dev.opencode.android.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.di0;
import unnamed.j71;
import unnamed.t33;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@t33
public final class WorkspaceShellEnvelope {
	public final WorkspaceLocationDto location;

	public final WorkspaceShellInfoDto data;

	public static final Companion Companion = new Companion();

	/**
	 * For example, seen1 = 3 keeps both arguments, seen1 = 2 sets location to null, and seen1 = 1
	 * throws because data never arrived.
	 */
	public WorkspaceShellEnvelope(int seen1, WorkspaceLocationDto location, WorkspaceShellInfoDto data) {
		// "data" (bit 1) is required, "location" (bit 0) is optional
		if ((2 & seen1) != 0) {
			if ((seen1 & 1) == 0) this.location = null;
			else this.location = location;
			this.data = data;
		} else {
			PluginExceptionsKt.throwMissingFieldException(seen1, 2, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
	}

	@Override
	public String toString() {
		return "WorkspaceShellEnvelope(location=" + location + ", data=" + data + ")";
	}

	@Override
	public int hashCode() {
		// A null location contributes 0, and data is hashed without a null check because the
		// constructor only completes when data was decoded.
		int result = location == null ? 0 : location.hashCode();
		return result * 31 + data.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof WorkspaceShellEnvelope)) return false;
		WorkspaceShellEnvelope that = (WorkspaceShellEnvelope) other;
		if (!Intrinsics.areEqual(location, that.location)) return false;
		if (!Intrinsics.areEqual(data, that.data)) return false;
		return true;
	}

	@di0
	public static final class $serializer implements GeneratedSerializer {
		public static final $serializer INSTANCE = new $serializer();
		public static final int $stable = 0;

		private static final SerialDescriptor descriptor;

		static {
			// Element 0 (location) is optional and element 1 (data) is required; these indices set
			// the bit values 1 and 2 used in deserialize.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("dev.opencode.android.api.WorkspaceShellEnvelope", INSTANCE, 2);
			serialDesc.addElement("location", true);
			serialDesc.addElement("data", false);
			descriptor = serialDesc;
		}

		private $serializer() {
		}

		@Override
		public KSerializer[] childSerializers() {
			return new KSerializer[]{BuiltinSerializersKt.getNullable(WorkspaceLocationDto.$serializer.INSTANCE), WorkspaceShellInfoDto.$serializer.INSTANCE};
		}

		@Override
		public WorkspaceShellEnvelope deserialize(Decoder decoder) {
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeDecoder composite = decoder.beginStructure(descriptor);
			boolean running = true;
			int seen = 0;
			WorkspaceLocationDto location = null;
			WorkspaceShellInfoDto data = null;

			while (running) {
				int index = composite.decodeElementIndex(descriptor);
				switch (index) {
					case -1:
						running = false;
						break;
					case 0:
						// location is decoded with the nullable variant, so an explicit null is
						// accepted, whereas data below goes through the non-nullable
						// decodeSerializableElement.
						location = (WorkspaceLocationDto) composite.decodeNullableSerializableElement(descriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, location);
						seen |= 1;
						break;
					case 1:
						data = (WorkspaceShellInfoDto) composite.decodeSerializableElement(descriptor, 1, WorkspaceShellInfoDto.$serializer.INSTANCE, data);
						seen |= 2;
						break;
					default:
						j71.e(index);
						return null;
				}
			}

			composite.endStructure(descriptor);
			// A structure with no data element reaches this constructor with bit 1 clear and
			// throws there.
			return new WorkspaceShellEnvelope(seen, location, data);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		public void serialize(Encoder encoder, WorkspaceShellEnvelope value) {
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeEncoder composite = encoder.beginStructure(descriptor);
			WorkspaceLocationDto location = value.location;
			// With defaults off, a null location is left out of the output entirely.
			if (composite.shouldEncodeElementDefault(descriptor, 0) || location != null) {
				composite.encodeNullableSerializableElement(descriptor, 0, WorkspaceLocationDto.$serializer.INSTANCE, location);
			}

			// data is written on every call, with no default check, because it is required.
			composite.encodeSerializableElement(descriptor, 1, WorkspaceShellInfoDto.$serializer.INSTANCE, value.data);
			composite.endStructure(descriptor);
		}

		@Override
		public KSerializer[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			serialize(encoder, (WorkspaceShellEnvelope) value);
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}

	public static KSerializer<WorkspaceShellEnvelope> serializer() {
		return $serializer.INSTANCE;
	}
}
