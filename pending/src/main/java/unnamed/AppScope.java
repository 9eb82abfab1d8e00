package unnamed;

public abstract class AppScope {
    public static final DispatcherProvider scope;

    static {
        // Built once when the class loads, and shared by every reader of scope.
        SerializerConfig serializerConfig = new SerializerConfig((byte) 25);
        scope = JsonSerializers.e(mf1.d, serializerConfig);
    }
}
