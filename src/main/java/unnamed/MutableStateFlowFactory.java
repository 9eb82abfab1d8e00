/*
 * Static helpers that share no state. Each one hands its arguments to a single library or app
 * call: creating a MutableStateFlow, setting a Compose MutableState, building a launcher shortcut,
 * and drawing the chat links page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** kotlinx.coroutines' MutableStateFlow(value). */
public final class MutableStateFlowFactory {
    public static MutableStateFlow create(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** Sets a Boolean state (the name DispatchTask's sheet cases use). */
    public static void setBoolean(androidx.compose.runtime.MutableState state, boolean value) {
        // The boolean is boxed before setValue, since MutableState holds an object.
        state.setValue(value);
    }

    /** A launcher shortcut that opens MainActivity with the extra dev.opencode.android.extra.SHORTCUT = type. */
    public static ShortcutInfoCompat createShortcut(Context context, String id, String type, int shortLabel, int longLabel, int icon, int rank) {
        // setClassName with a context targets MainActivity inside the context's own package. The
        // shortcut type travels in the extra for the activity to read.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(context, "dev.opencode.android.MainActivity").putExtra("dev.opencode.android.extra.SHORTCUT", type);
        // shortLabel, longLabel and icon are resource ids, resolved here through the context. rank
        // orders this shortcut among the app's others, with lower ranks first.
        return new ShortcutInfoCompat.Builder(context, id).setShortLabel(context.getString(shortLabel)).setLongLabel(context.getString(longLabel)).setIcon(IconCompat.createWithResource(context, icon)).setIntent(intent).setRank(rank).build();
    }

    /** The chat's browser page (ScreenContentLambda case 2): hands on to ChatLinksScreen. */
    public static void ChatContent(List links, String originUrl, Function0 onBack, Function1 onAsk, Composer composer, int changed) {
        // Links, origin, callbacks and the changed mask pass through unchanged.
        ChatLinksKt.ChatLinksScreen(links, originUrl, onBack, onAsk, composer, changed);
    }
}
