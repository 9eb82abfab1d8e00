package unnamed;

import okhttp3.MediaType;

/** The JSON media type of the app's requests (OkHttp MediaType). */
public final class MediaTypes {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
}
