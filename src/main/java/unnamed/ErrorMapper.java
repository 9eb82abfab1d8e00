package unnamed;

import dev.opencode.android.api.ApiFailure;

/** A failure of a call to the local server as the app reports it (ApiFailure.fromThrowable). */
public final class ErrorMapper {
    public static ApiFailure map(Throwable throwable) {
        return ApiFailure.Companion.fromThrowable(throwable);
    }

    public static ApiFailure wrap(Throwable throwable) {
        return ApiFailure.Companion.fromThrowable(throwable);
    }
}
