/*
 * Robolectric tests that feed hand-built intents to MainActivity.parseShareIntent and compare the
 * route object it returns, and that check the intents the battery helpers start. The activity is
 * only built, not created, and runs under a plain Application, so the app's own startup does not
 * run. Each test calls the parsing or starting methods directly on that activity.
 */
package dev.opencode.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ChatRequest;
import unnamed.SessionRoute;

/** The intents MainActivity takes (share, notification session_id, launcher shortcut) become their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityIntentTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

    @Test
    public void shareWithTextAndContentUriBecomesAChatRequest() {
        // The text is padded with spaces and carries one stream Uri.
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "  look at this  ")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/1"));
        // The expected request holds the trimmed text, the Uri string as a one-element list, and
        // 1.
        assertEquals(new ChatRequest("look at this", Collections.singletonList("content://media/external/images/1"), 1),
                activity.parseShareIntent(share));
    }

    @Test
    public void sessionIdOpensThatChatOnlyWhenValid() {
        // Spaces around a plain id are trimmed into a SessionRoute, while an id holding path
        // characters such as "../" yields null rather than a route.
        assertEquals(new SessionRoute("ses_2b9x0001"), activity.parseShareIntent(new Intent().putExtra("session_id", " ses_2b9x0001 ")));
        assertNull(activity.parseShareIntent(new Intent().putExtra("session_id", "../ses_1")));
    }

    @Test
    public void newChatShortcutRoutesToANewChat() {
        Intent shortcut = new Intent(Intent.ACTION_VIEW).putExtra("dev.opencode.android.extra.SHORTCUT", "new_chat");
        // The shortcut extra alone, with no text or stream, gives a request with null text, null
        // attachments and 7.
        assertEquals(new ChatRequest(null, null, 7), activity.parseShareIntent(shortcut));
    }

    /** The battery guidance opens the system's battery optimisation list and the dontkillmyapp page. */
    @Test
    public void batteryGuidanceOpensTheSystemListAndTheGuide() {
        activity.openBatterySettings();
        // getNextStartedActivity takes the started intents in order, so each assertion reads the
        // intent started by the call just before it.
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        activity.openDontKillMyApp();
        assertEquals(Uri.parse("https://dontkillmyapp.com/"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
