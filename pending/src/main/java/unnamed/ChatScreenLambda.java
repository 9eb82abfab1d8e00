package unnamed;

import dev.opencode.android.R;

import java.util.ArrayList;

/**
 * Each instance renders one fixed piece of chat, export, memory or MCP UI, chosen by id in g. An
 * id with no case of its own, including any negative byte, falls to the default branch.
 */
public final class ChatScreenLambda implements t01 {
    public final byte id;

    public ChatScreenLambda(byte id) {
        this.id = id;
    }

    /**
     * obj must be the composer and obj2 an Integer of change bits. Every branch returns jt3.a, so
     * callers get no per-case result.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives 2 & 3 = 2 and so false, while changed 3 gives true with
                // changed & 1 equal to 1. Every case repeats this same test.
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.chat_browser, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 1: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Unlike the other text cases, this one passes Dimens.w as its third argument,
                    // so its final argument differs from theirs too.
                    TextComposables.b(tv0.x(R.string.sessions_delete, composer), null, ((Dimens) composer.j(LocalDimens.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 2: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // This icon and the text in case 1 read the same Dimens.w field, so changing
                    // that field changes both.
                    IconComposables.a(he1.v(), null, null, ((Dimens) composer.j(LocalDimens.a)).w, composer, 48, 4);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 3: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.chat_find_hint, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 4: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // No description string is passed here or in case 7, unlike cases 5, 6, 8, 9
                    // and 21.
                    IconComposables.a(os0.p(), null, null, 0L, composer, 48, 12);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 5: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 5 and 6 draw the same ScopeUtils.A() icon tinted with Dimens.s. They
                    // differ in description string and in the 18f size that case 6 adds.
                    IconComposables.a(ScopeUtils.A(), tv0.x(R.string.chat_find_close, composer), null, ((Dimens) composer.j(LocalDimens.a)).s, composer, 0, 4);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 6: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    IconComposables.a(ScopeUtils.A(), tv0.x(R.string.chat_composer_dismiss, composer), y93.i(vy1.f, 18.0f), ((Dimens) composer.j(LocalDimens.a)).s, composer, 384, 0);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 7: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    d81 icon = vf0.k();
                    long tint = ((Dimens) composer.j(LocalDimens.a)).s;
                    vy1 companion = vy1.f;
                    // The same 18f size as case 6 keeps these two icons matched.
                    IconComposables.a(icon, null, y93.i(companion, 18.0f), tint, composer, 432, 0);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 8: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    IconComposables.a(o52.v(), tv0.x(R.string.chat_selected, composer), null, ((Dimens) composer.j(LocalDimens.a)).a, composer, 0, 4);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 9: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // The icon is kept in a static field, so one build serves every instance and
                    // every composition after the first.
                    d81 icon = SheetKt.cachedIcon;
                    // Build the microphone icon once and cache it.
                    if (icon == null) {
                        // The viewport is 24 by 24, so all path coordinates below fall inside that
                        // square.
                        c81 builder = new c81("Outlined.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = ColorDefaults.a;
                        dc3 fill = new dc3(BlackColor.b);
                        // 32 is only an initial capacity; the list grows if more nodes are added.
                        ArrayList pathNodes = new ArrayList(32);
                        pathNodes.add(new fg2(12.0f, 14.0f));
                        pathNodes.add(new kg2(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f));
                        pathNodes.add(new sg2(5.0f));
                        pathNodes.add(new kg2(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f));
                        pathNodes.add(new hg2(9.0f, 3.34f, 9.0f, 5.0f));
                        pathNodes.add(new rg2(6.0f));
                        pathNodes.add(new cg2(9.0f, 12.66f, 10.34f, 14.0f, 12.0f, 14.0f));
                        pathNodes.add(bg2.c);
                        // The filled body path is added first, so the outline path added after it
                        // is drawn over it.
                        c81.a(builder, pathNodes, fill);
                        dc3 outlineFill = new dc3(BlackColor.b);
                        VectorPathBuilder path = HashUtils.f(17.0f, 11.0f);
                        path.c(0.0f, 2.76f, -2.24f, 5.0f, -5.0f, 5.0f);
                        path.k(-5.0f, -2.24f, -5.0f, -5.0f);
                        path.d(5.0f);
                        path.c(0.0f, 3.53f, 2.61f, 6.43f, 6.0f, 6.92f);
                        path.m(21.0f);
                        path.e(2.0f);
                        path.n(-3.08f);
                        path.c(3.39f, -0.49f, 6.0f, -3.39f, 6.0f, -6.92f);
                        path.d(17.0f);
                        path.a();
                        c81.a(builder, path.a, outlineFill);
                        d81 built = builder.b();
                        // The field is stored before first use, so later calls skip the whole
                        // build.
                        SheetKt.cachedIcon = built;
                        icon = built;
                    }
                    // This icon is 20f in size, larger than the 18f of cases 6 and 7.
                    IconComposables.a(icon, tv0.x(R.string.chat_composer_voice, composer), y93.i(vy1.f, 20.0f), 0L, composer, 384, 8);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 10: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_failed_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 11: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_server_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 12: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_server_body, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 13: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                // This case emits nothing even when the test passes; only the else call remains.
                if (!(composer.O(changed & 1, (changed & 3) != 2 ? true : false))) {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 14: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_running_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 15: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_done_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 16: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.chat_tools_diff_last_turn, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 17: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.chat_tools_diff_whole_chat, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 18: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // The sizes 12f and 24f and the value 2f are fixed here rather than read from
                    // Dimens.
                    SpinnerKt.a(y93.i(q9.B(vy1.f, 12.0f), 24.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 384, 58);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 19: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_notice_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 20: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_notice_body, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 21: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 21 and 22 share R.string.mcp_add, once as an icon description and once
                    // as text, so editing that string changes both.
                    IconComposables.a(MapOfEntries.V(), tv0.x(R.string.mcp_add, composer), null, 0L, composer, 0, 12);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 22: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.mcp_add, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 23: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.mcp_url, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 24: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.mcp_name, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 25: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.mcp_token, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 26: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 27: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_disabled_prompt, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            case 28: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_delete_all, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
            // Every unmatched id lands here, so a new case needs an id that is not yet handled, or
            // it will show this text instead.
            default: {
                l11 composer = (l11) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_delete_all_confirm, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    dev.opencode.android.R();
                }
                return jt3.a;
            }
        }
    }
}
