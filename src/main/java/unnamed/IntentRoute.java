package unnamed;

/** Where an intent sends the activity: a chat request, a session's chat, or a server start (MainActivity.parseShareIntent). */
public interface IntentRoute {
}
