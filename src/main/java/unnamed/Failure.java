package unnamed;

/** The failure case of a caught result (kotlin.Result's failure box): holds the exception. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
