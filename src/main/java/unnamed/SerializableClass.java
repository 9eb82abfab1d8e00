package unnamed;

/** The @Serializable mark of a decompiled DTO. Not kotlinx.serialization.Serializable: on a Java class the Kotlin plugin would build the serializer itself. */
public @interface SerializableClass {
}
