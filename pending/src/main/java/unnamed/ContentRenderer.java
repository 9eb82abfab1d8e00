package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Kind 0 shows only bodyText. Any other kind shows a padded row holding text, with a fallback from
 * the parts, plus attachment labels.
 */
public final class ContentRenderer implements t01 {
    public final byte kind;
    public final ChatMessage message;

    public ContentRenderer(ChatMessage chatMessage, byte b) {
        this.kind = b;
        this.message = chatMessage;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        jt3 unit = jt3.a;
        boolean z = false;
        ChatMessage chatMessage = this.message;
        l11 composer = (l11) obj;
        int changed = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 forces the body to run. Otherwise it runs unless the low bits report
                // unchanged (2).
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : z)) {
                    MessageText.render(chatMessage.bodyText, null, 0L, composer, 0);
                } else {
                    composer.R();
                }
                return unit;
            default:
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    ModifierValue padded = ModifierFactoryKt.padding(ModifierCompanion.base, 14.0f, 10.0f);
                    AbsComposedModifier measurePolicy = BorderBrushKt.rowPolicy(new kk(4.0f, true, new j71((byte) 4)), ComposeKeys.alignment, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    ComposerEventsKt locals = composer.l();
                    ModifierValue modifier = Coroutines.materialize(composer, padded);
                    m60.c.getClass();
                    composer.a0();
                    // A new node is created while inserting. Otherwise the existing node is
                    // reused.
                    if (composer.S) {
                        composer.k(ComposerEventKey.nodeFactory);
                    } else {
                        composer.k0();
                    }
                    uv0.D(ComposeKeys.measurePolicyKey, composer, measurePolicy);
                    uv0.D(ComposeKeys.localsKey, composer, locals);
                    uv0.D(ComposeKeys.keyHashKey, composer, Integer.valueOf(keyHash));
                    uv0.A(composer);
                    uv0.D(ComposeKeys.modifierKey, composer, modifier);
                    String text = chatMessage.bodyText;
                    // A blank body counts as absent, so the parts are used instead.
                    if (text == null || StringUtils.isBlank(text)) {
                        text = null;
                    }
                    if (text == null) {
                        // Each branch opens a group with its own key, and both are closed by the
                        // p(false) below.
                        composer.X(1813859863);
                        // Fall back to the text parts joined line by line
                        Iterable parts = chatMessage.parts;
                        ArrayList arrayList = new ArrayList();
                        for (Object part : parts) {
                            if (part instanceof TextPart) {
                                arrayList.add(part);
                            }
                        }
                        // The joiner is created once and then reused on every recomposition.
                        Object joiner = composer.L();
                        if (joiner == ComposerConstants.empty) {
                            joiner = new qs((byte) 17);
                            composer.h0(joiner);
                        }
                        text = g20.P0(arrayList, "\n", null, null, (PlainSpan) joiner, 30);
                        // When there are no text parts, or only blank ones, the text stays null
                        // and nothing is drawn.
                        if (StringUtils.isBlank(text)) {
                            text = null;
                        }
                    } else {
                        composer.X(1813853291);
                    }
                    composer.p(false);
                    if (text == null) {
                        // An empty group keeps the group structure the same whether or not text is
                        // shown.
                        composer.X(395144053);
                        composer.p(false);
                    } else {
                        composer.X(395144054);
                        CloneIcons.wrap(null, d31.A(-174797634, new i24(text, (byte) 15), composer), composer, 48, 1);
                        composer.p(false);
                    }
                    composer.X(1813875010);
                    Iterator iterator = chatMessage.attachments.iterator();
                    while (iterator.hasNext()) {
                        // Each attachment shows its name after a fixed icon prefix and a space.
                        String label = "\ud83d\udcce ".concat(((Attachment) iterator.next()).name);
                        pn3 style = ((ThemeColors) composer.j(LocalThemeColors.key)).textStyle;
                        vm3.b(label, null, ((Dimens) composer.j(LocalDimens.key)).tint, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, style, composer, 0, 24960, 110586);
                    }
                    composer.p(false);
                    // This closes the row node opened before the measure policy was set.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return unit;
        }
    }
}
