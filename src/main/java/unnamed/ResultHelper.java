package unnamed;

/** kotlin.Result.exceptionOrNull over a value or its Failure box. */
public final class ResultHelper {
    /** The boxed outcome: a value, or its Failure. */
    public final Object value;

    public ResultHelper(Object value) {
        this.value = value;
    }

    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }
}
