/*
 * Reads the appearance settings from private preferences once, at construction, into state flows
 * that screens observe. setMode is the only member here that writes back. Stored enum names are
 * compared in lower case, so a missing or unknown value falls back to the default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import dev.opencode.android.ui.theme.ChatTextSize;
import dev.opencode.android.ui.theme.ThemeMode;

import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The appearance settings in the "appearance" preferences: theme, chat_text_size, pure_black,
 * keep_screen_on, message_times and auto_read_aloud. Names are stored lower-case, like
 * chat_text_size in the settings screen's setter.
 */
public final class ThemeStateHolder {
    public final SharedPreferences prefs;
    public final MutableStateFlow mode;
    public final MutableStateFlow textSize;
    public final MutableStateFlow pureBlack;
    public final MutableStateFlow keepScreenOn;
    public final MutableStateFlow messageTimes;
    public final MutableStateFlow autoReadAloud;

    public ThemeStateHolder(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("appearance", 0);
        ThemeMode storedMode = ThemeMode.SYSTEM;
        // Each constant's lower-cased name is compared with the saved "theme" string. A missing
        // key reads as null and matches nothing, so SYSTEM remains.
        for (ThemeMode candidate : ThemeMode.values()) {
            if (candidate.name().toLowerCase(Locale.ROOT).equals(prefs.getString("theme", null))) {
                storedMode = candidate;
            }
        }
        // The same lookup for chat_text_size, falling back to DEFAULT.
        ChatTextSize storedSize = ChatTextSize.DEFAULT;
        for (ChatTextSize candidate : ChatTextSize.values()) {
            if (candidate.name().toLowerCase(Locale.ROOT).equals(prefs.getString("chat_text_size", null))) {
                storedSize = candidate;
            }
        }
        this.mode = MutableStateFlowFactory.create(storedMode);
        this.textSize = MutableStateFlowFactory.create(storedSize);
        // Each boolean setting is false until it has been saved.
        this.pureBlack = MutableStateFlowFactory.create(prefs.getBoolean("pure_black", false));
        this.keepScreenOn = MutableStateFlowFactory.create(prefs.getBoolean("keep_screen_on", false));
        this.messageTimes = MutableStateFlowFactory.create(prefs.getBoolean("message_times", false));
        this.autoReadAloud = MutableStateFlowFactory.create(prefs.getBoolean("auto_read_aloud", false));
    }

    public final void setMode(ThemeMode mode) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The flow is set afterwards, so observers get a value that can already be read from
        // prefs.
        prefs.edit().putString("theme", mode.name().toLowerCase(Locale.ROOT)).apply();
        this.mode.setValue(mode);
    }
}
