package unnamed;

import kotlin.text.Regex;

/** The form of a server session id ("ses_" and letters or digits) that an intent's session_id must have to open a chat. */
public final class SessionIdValidator {
    public static final Regex pattern = new Regex("ses_[A-Za-z0-9]+");
}
