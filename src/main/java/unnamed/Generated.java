package unnamed;

/** Marker the serialization plugin puts on a generated $serializer. */
public @interface Generated {
}
