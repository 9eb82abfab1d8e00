package unnamed;

import kotlinx.serialization.json.JsonObject;

/** The config lock and the JSON reads of the merged task bodies, under the name they call; each hands on to the built one. */
public final class JsonHelpers {
    /** The lock every writer of opencode.json holds (CloneIcons.LOCK). */
    public static final Object LOCK = CloneIcons.LOCK;

    /** A string field of a JSON object, or null (DriveApi.stringField). */
    public static String getString(String key, JsonObject json) {
        return DriveApi.stringField(key, json);
    }

    /** The e-mail of a Google ID token, or null (GoogleOAuthClient.emailOf). */
    public static String decodeIdToken(String idToken) {
        return GoogleOAuthClient.emailOf(idToken);
    }
}
