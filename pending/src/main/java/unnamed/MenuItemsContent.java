package unnamed;

import dev.opencode.android.R;

import java.util.Iterator;
import java.util.List;

/**
 * Kind 0 treats items as strings. Every other kind treats them as nn2 attachments. Both share the
 * same callback.
 */
public final class MenuItemsContent implements u01 {
    public final byte kind;
    public final List items;
    public final p01 content;

    public MenuItemsContent(List list, p01 content, byte kind) {
        this.kind = kind;
        this.items = list;
        this.content = content;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        p01 callback = this.content;
        List entries = this.items;
        jt3 unit = jt3.a;
        ya empty = s60.a;
        switch (kind) {
            case 0:
                vw0 scope = (vw0) obj;
                l11 composer = (l11) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                // The body runs only if composer.O allows it. For example, changed 16 passes false
                // as the second argument.
                if (composer.O(changed & 1, (changed & 17) != 16)) {
                    Iterator it = ((List) g20.c1(entries, 4)).iterator();
                    while (it.hasNext()) {
                        String text = (String) it.next();
                        // The non-short-circuit | keeps both composer.f calls running on every
                        // pass. The click action is rebuilt only when either changed or nothing is
                        // remembered yet.
                        boolean invalid = composer.f(callback) | composer.f(text);
                        Object onClick = composer.L();
                        if (invalid || onClick == empty) {
                            onClick = new xi(callback, text, (byte) 0);
                            composer.h0(onClick);
                        }
                        e01 action = (e01) onClick;
                        w00.b(action, d31.A(1134775233, new i24(text, (byte) 1), composer), y93.e(vy1.f, 48.0f, 0.0f, 2), false, null, null, null, null, null, null, composer, 432, 2040);
                    }
                } else {
                    dev.opencode.android.R();
                }
                return unit;
            default:
                vw0 scope2 = (vw0) obj;
                l11 composer2 = (l11) obj2;
                int changed2 = (Integer) obj3;
                scope2.getClass();
                if (composer2.O(changed2 & 1, (changed2 & 17) != 16)) {
                    Iterator it2 = entries.iterator();
                    while (it2.hasNext()) {
                        nn2 attachment = (nn2) it2.next();
                        // The label is the chat_remove_attachment string formatted with
                        // attachment.a.
                        String label = tv0.y(R.string.chat_remove_attachment, new Object[]{attachment.a}, composer2);
                        // The | evaluates both checks every time. The remove action is rebuilt
                        // only when the callback or attachment changed, or nothing is remembered.
                        boolean invalid2 = composer2.f(callback) | composer2.h(attachment);
                        Object onRemove = composer2.L();
                        if (invalid2 || onRemove == empty) {
                            onRemove = new m4(callback, attachment, (byte) 22);
                            composer2.h0(onRemove);
                        }
                        w00.b((e01) onRemove, d31.A(-991866572, new u73(attachment, (byte) 9), composer2), null, false, null, d31.A(-219093840, new i24(label, (byte) 10), composer2), null, null, null, null, composer2, 196656, 2012);
                    }
                } else {
                    dev.opencode.android.R();
                }
                return unit;
        }
    }
}
