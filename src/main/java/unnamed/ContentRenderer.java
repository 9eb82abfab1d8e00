/*
 * Renders a chat message inside Compose as a two-argument composable function, the kind byte
 * choosing the layout. Kind 0 draws bodyText as Markdown blocks; any other kind emits a padded row
 * node holding the message text, falling back to its TextPart parts when bodyText is null or
 * blank, and then one small label per attachment. Each branch calls skipToGroupEnd instead of
 * drawing when shouldExecute returns false, and the row branch keeps every start call matched by
 * its end call so the composer's group and node nesting stays balanced.
 */
package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class ContentRenderer implements Function2 {
    public final byte kind;
    public final ChatMessage message;

    public ContentRenderer(ChatMessage chatMessage, byte b) {
        this.kind = b;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        ChatMessage chatMessage = this.message;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The second argument is false only when the low two bits of changed equal 2, e.g.
                // changed = 2 or 6; 0, 1 or 3 give true.
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : z)) {
                    MarkdownRenderer.markdownBlocks(chatMessage.bodyText, null, 0L, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                    Modifier padded = ChatCompose.padding(Modifier.Companion, 14.0f, 10.0f);
                    // Children are spaced 4 apart and aligned to the top of the row.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(MarkdownCompose.spacedBy(4.0f), Alignment.Companion.getTop(), composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, padded);
                    m60.c.getClass();
                    // startReusableNode opens the row node that endNode closes after the
                    // attachments.
                    composer.startReusableNode();
                    // A new node is created only while inserting; otherwise the existing node is
                    // reused and only the setters below update it.
                    if (composer.getInserting()) {
                        composer.createNode(m60.c.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    uv0.D(m60.c.getSetMeasurePolicy(), composer, measurePolicy);
                    uv0.D(m60.c.getSetResolvedCompositionLocals(), composer, locals);
                    uv0.D(m60.c.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                    uv0.A(composer);
                    uv0.D(m60.c.getSetModifier(), composer, modifier);
                    String text = chatMessage.bodyText;
                    // A null or blank body counts as missing, sending control to the parts
                    // fallback.
                    if (text == null || StringUtils2.isBlank(text)) {
                        text = null;
                    }
                    if (text == null) {
                        // Each branch opens a group with its own key, and both are closed by the
                        // endReplaceGroup below.
                        composer.startReplaceGroup(1813859863);
                        // Fall back to the text parts joined line by line
                        Iterable parts = chatMessage.parts;
                        ArrayList arrayList = new ArrayList();
                        for (Object part : parts) {
                            if (part instanceof TextPart) {
                                arrayList.add(part);
                            }
                        }
                        // The joiner comes from ChatCompose.partText once and is remembered, so
                        // recompositions reuse the same function instead of building a new one.
                        Object joiner = composer.rememberedValue();
                        if (joiner == ComposerSentinels.EMPTY) {
                            joiner = ChatCompose.partText();
                            composer.updateRememberedValue(joiner);
                        }
                        // A limit of -1 means no truncation, so every TextPart is joined and the
                        // "..." marker is never added; parts whose text is "a" and "b" join as
                        // "a\nb".
                        text = CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", (Function1) joiner);
                        // If the joined text is also blank, nothing is shown and only the empty
                        // group below is emitted.
                        if (StringUtils2.isBlank(text)) {
                            text = null;
                        }
                    } else {
                        composer.startReplaceGroup(1813853291);
                    }
                    composer.endReplaceGroup();
                    if (text == null) {
                        // Distinct keys for the empty and text cases keep the composer from mixing
                        // their slots when the text appears or disappears.
                        composer.startReplaceGroup(395144053);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(395144054);
                        ChatCompose.selectableText(text, composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.startReplaceGroup(1813875010);
                    Iterator iterator = chatMessage.attachments.iterator();
                    while (iterator.hasNext()) {
                        // Each attachment becomes one text line: a fixed prefix followed by its
                        // name, in the bodySmall style and onSurfaceVariant color.
                        String label = "\ud83d\udcce ".concat(((FileAttachment) iterator.next()).name);
                        TextStyle style = MarkdownCompose.typography(composer, 0).getBodySmall();
                        ChatCompose.text(label, MarkdownCompose.onSurfaceVariant(composer, 0), 1, style, composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
