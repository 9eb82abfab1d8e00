package unnamed;

/** kotlin.Result.exceptionOrNull over a value or its Failure box. */
public final class ResultHelper {
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }
}
