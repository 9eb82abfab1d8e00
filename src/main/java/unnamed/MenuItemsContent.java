/*
 * Compose content lambda for a RowScope that draws one chip per item through ChatCompose.chip.
 * kind chooses between two item types. shouldExecute decides from the changed bits whether to
 * compose or skip the group. In each pass, the click action for each chip is kept in the
 * composer's remembered slots. It is only rebuilt when the callback or item changes, or when no
 * value has been remembered yet. The same content callback is wrapped in a kind 27 SwitchingTask
 * for every chip.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import dev.opencode.android.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;

/**
 * Kind 0 treats items as strings. Every other kind treats them as Attachment values. Both share the
 * same callback.
 */
public final class MenuItemsContent implements Function3 {
    public final byte kind;
    public final List items;
    public final Function1 content;

    public MenuItemsContent(List list, Function1 content, byte kind) {
        this.kind = kind;
        this.items = list;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Function1 callback = this.content;
        List entries = this.items;
        Unit unit = Unit.INSTANCE;
        Object empty = ComposerSentinels.EMPTY;
        switch (kind) {
            case 0:
                RowScope scope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // The getClass call throws a NullPointerException if no scope is passed.
                scope.getClass();
                // The body runs only if shouldExecute allows it. For example, changed 16 passes false
                // as the second argument.
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 17) != 16)) {
                    // At most the first four strings become chips. A list of ten shows four, and
                    // an empty list shows none.
                    Iterator it = ((List) CollectionsKt.take(entries, 4)).iterator();
                    while (it.hasNext()) {
                        String text = (String) it.next();
                        // The non-short-circuit | keeps both composer.changed calls running on every
                        // pass. The click action is rebuilt only when either changed or nothing is
                        // remembered yet.
                        boolean invalid = composer.changed(callback) | composer.changed(text);
                        Object onClick = composer.rememberedValue();
                        if (invalid || onClick == empty) {
                            // The new action holds the callback and this item's text, and is
                            // stored for later passes.
                            onClick = new SwitchingTask(callback, text, (byte) 27);
                            composer.updateRememberedValue(onClick);
                        }
                        Function0 action = (Function0) onClick;
                        // Text chips pass null for both the mime type and the label.
                        ChatCompose.chip(action, text, null, null, composer, 0);
                    }
                } else {
                    // When composing is not needed, the group's previous content is kept as is.
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                RowScope scope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = (Integer) obj3;
                scope2.getClass();
                if (ComposerSentinels.shouldExecute(composer2, changed2 & 1, (changed2 & 17) != 16)) {
                    // Attachments are not capped, so every entry becomes a chip.
                    Iterator it2 = entries.iterator();
                    while (it2.hasNext()) {
                        Attachment attachment = (Attachment) it2.next();
                        // The label is the chat_remove_attachment string formatted with
                        // attachment.name.
                        String label = StringResources_androidKt.stringResource(R.string.chat_remove_attachment, new Object[]{attachment.name}, composer2, 0);
                        // changedInstance compares the attachment by instance. The text kind uses
                        // changed instead.
                        boolean invalid2 = composer2.changed(callback) | composer2.changedInstance(attachment);
                        Object onRemove = composer2.rememberedValue();
                        if (invalid2 || onRemove == empty) {
                            onRemove = new SwitchingTask(callback, attachment, (byte) 27);
                            composer2.updateRememberedValue(onRemove);
                        }
                        // Attachment chips show the name and mime type and carry the formatted
                        // label.
                        ChatCompose.chip((Function0) onRemove, attachment.name, attachment.mime, label, composer2, 0);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
