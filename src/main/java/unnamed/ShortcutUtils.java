package unnamed;

import android.content.Context;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Dynamic launcher shortcuts; each hands on to androidx ShortcutManagerCompat or kotlin's listOf. */
public final class ShortcutUtils {
    public static void setShortcuts(Context context, List<ShortcutInfoCompat> shortcuts) {
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts);
    }
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
