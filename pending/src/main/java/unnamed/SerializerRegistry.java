/*
 * Builds one shared lookup, once during class initialisation, that maps Kotlin class objects to
 * serializers for strings, primitives, primitive arrays, unsigned types, Unit, Void and a few
 * library types. Scalar types store the value that BuiltinSerializersKt.serializer returns for
 * their base object or companion. Array types store an array serializer instance as is. Types that
 * may be absent from the runtime are each added in their own try block, so a missing class drops
 * only that entry. The result of build is published through the static field.
 */
package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public abstract class SerializerRegistry {
    /**
     * Assigned only in the static initialiser below, and the JVM completes class initialisation
     * before any other code can read it.
     */
    public static final SerializerMap serializers;

    static {
        SerializerMap builder = new SerializerMap();
        // Each key comes from kClassOf, and its value is the serializer returned by the wrapping
        // call on that type's base serializer object.
        builder.put(Types.kClassOf(String.class), BuiltinSerializersKt.serializer(StringSerializer.INSTANCE));
        builder.put(Types.kClassOf(Character.TYPE), BuiltinSerializersKt.serializer(CharSerializer.INSTANCE));
        // Array keys such as char[] register their array serializer directly, with no wrapping
        // call.
        builder.put(Types.kClassOf(char[].class), CharArraySerializer.INSTANCE);
        builder.put(Types.kClassOf(Double.TYPE), BuiltinSerializersKt.serializer(DoubleSerializer.INSTANCE));
        builder.put(Types.kClassOf(double[].class), DoubleArraySerializer.INSTANCE);
        builder.put(Types.kClassOf(Float.TYPE), BuiltinSerializersKt.serializer(FloatSerializer.INSTANCE));
        builder.put(Types.kClassOf(float[].class), FloatArraySerializer.INSTANCE);
        builder.put(Types.kClassOf(Long.TYPE), BuiltinSerializersKt.serializer(LongSerializer.INSTANCE));
        builder.put(Types.kClassOf(long[].class), LongArraySerializer.INSTANCE);
        // Unsigned scalars are keyed by their own classes and wrap their Companion objects rather
        // than a separate serializer object.
        builder.put(Types.kClassOf(ULong.class), BuiltinSerializersKt.serializer(ULong.Companion));
        builder.put(Types.kClassOf(Integer.TYPE), BuiltinSerializersKt.serializer(IntSerializer.INSTANCE));
        builder.put(Types.kClassOf(int[].class), IntArraySerializer.INSTANCE);
        builder.put(Types.kClassOf(UInt.class), BuiltinSerializersKt.serializer(UInt.Companion));
        builder.put(Types.kClassOf(Short.TYPE), BuiltinSerializersKt.serializer(ShortSerializer.INSTANCE));
        builder.put(Types.kClassOf(short[].class), ShortArrayEncoder.INSTANCE);
        builder.put(Types.kClassOf(UShort.class), BuiltinSerializersKt.serializer(UShort.Companion));
        builder.put(Types.kClassOf(Byte.TYPE), BuiltinSerializersKt.serializer(ByteSerializer.INSTANCE));
        builder.put(Types.kClassOf(byte[].class), ByteArraySerializer.INSTANCE);
        builder.put(Types.kClassOf(UByte.class), BuiltinSerializersKt.serializer(UByte.Companion));
        builder.put(Types.kClassOf(Boolean.TYPE), BuiltinSerializersKt.serializer(BooleanSerializer.INSTANCE));
        builder.put(Types.kClassOf(boolean[].class), BooleanArraySerializer.instance);
        builder.put(Types.kClassOf(Unit.class), BuiltinSerializersKt.serializer(Unit.INSTANCE));
        // Void is the only fixed scalar-style key that takes a dedicated serializer without the
        // wrapping call.
        builder.put(Types.kClassOf(Void.class), VoidSerializer.INSTANCE);
        // The following types may be missing at runtime, so each registration is optional
        try {
            // This branch never runs. It makes the try body able to throw ClassNotFoundException,
            // which Java requires before a catch clause may name that checked exception.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // If Duration cannot be loaded, the error is raised here and caught below, so only
            // this entry is skipped and the later blocks still run.
            builder.put(Types.kClassOf(Duration.class), BuiltinSerializersKt.serializer(Duration.Companion));
        } catch (NoClassDefFoundError | ClassNotFoundException unused) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(Types.kClassOf(Uuid.class), BuiltinSerializersKt.serializer(Uuid.Companion));
        } catch (NoClassDefFoundError | ClassNotFoundException unused2) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(Types.kClassOf(LocalDate.class), BuiltinSerializersKt.serializer(LocalDate.Companion));
        } catch (NoClassDefFoundError | ClassNotFoundException unused3) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The unsigned array types follow the same optional pattern but register array
            // serializer instances directly, like the primitive arrays.
            builder.put(Types.kClassOf(ULongArray.class), ULongArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused4) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(Types.kClassOf(UIntArray.class), UIntArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused5) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(Types.kClassOf(UShortArray.class), UShortArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused6) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(Types.kClassOf(UByteArray.class), UByteArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused7) {
        }
        // build runs after all seven optional attempts, so its input is the 23 fixed registrations
        // plus those optional ones whose classes loaded.
        serializers = builder.build();
    }
}
