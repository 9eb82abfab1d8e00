/*
 * Serves many small composable bodies from one Function2 class, picking one by the byte id given
 * at construction. Each call casts its arguments to a Composer and Integer change bits and checks
 * ComposerSentinels.shouldExecute. It then either emits that case's content or calls
 * skipToGroupEnd. String cases hand tv0.x of an R.string key to TextComposables.b. Icon cases hand
 * an outlined Material icon to IconComposables.a, with an optional description, modifier and tint.
 * Ids 0 to 28 each have a case, and every other id falls to the default.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddKt;
import androidx.compose.material.icons.outlined.CheckKt;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.material.icons.outlined.InsertDriveFileKt;
import androidx.compose.material.icons.outlined.MicKt;
import androidx.compose.material.icons.outlined.SearchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import dev.opencode.android.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChatScreenLambda implements Function2 {
    /**
     * Fixed at construction and read on each invoke. A byte ranges from -128 to 127, but only 0 to
     * 28 have their own case, and every other value, negative ones included, reaches the default.
     */
    public final byte id;

    public ChatScreenLambda(byte id) {
        this.id = id;
    }

    /**
     * obj must be the composer and obj2 an Integer of change bits. Every branch returns Unit.INSTANCE (Unit), so
     * callers get no per-case result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case repeats the casts, the shouldExecute guard and the skipToGroupEnd branch. A
        // new case must copy all three.
        switch (this.id) {
            case 0: {
                // A wrong argument type fails here with ClassCastException, and a null obj2 fails
                // when the Integer is unboxed.
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldExecute gets changed & 1 and whether the low two bits differ from 2.
                // changed = 2 gives 0 and false, changed = 3 gives 1 and true, and changed = 0
                // gives 0 and true.
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 0 passes tv0.x of chat_browser to TextComposables.b with every other
                    // argument at 0L, null, 0 or false and the mask 262142. Most string cases
                    // below use the same call shape.
                    TextComposables.b(tv0.x(R.string.chat_browser, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // Runs only when shouldExecute is false. skipToGroupEnd lets the composer move
                    // past this group without emitting anything.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // This guard is copied verbatim into every case, so changing how change bits are
                // read means editing each copy.
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 1 passes sessions_delete with MarkdownCompose.error as the third
                    // argument. Its mask 262138 is 262142 minus 4, clearing just the bit of that
                    // third argument, the one slot given a real value.
                    TextComposables.b(tv0.x(R.string.sessions_delete, composer), null, MarkdownCompose.error(composer, 0), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 2 gives IconComposables.a the outlined delete icon, no description, no
                    // modifier and the error tint. The default mask 4 covers the null modifier,
                    // and 48 sets bits in the slot of the null description.
                    IconComposables.a(DeleteKt.getDelete(Icons.Outlined.INSTANCE), null, null, MarkdownCompose.error(composer, 0), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 3 has the case 0 call shape with chat_find_hint.
                    TextComposables.b(tv0.x(R.string.chat_find_hint, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 4 passes the outlined search icon with no description and leaves both
                    // modifier and tint to defaults, hence mask 12 = 4 + 8.
                    IconComposables.a(SearchKt.getSearch(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Case 5 passes a description from chat_find_close and the onSurfaceVariant tint,
                // with only the modifier defaulted by mask 4.
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 5 and 6 draw the same CloseKt.getClose(Icons.Outlined.INSTANCE) icon tinted with Dimens.s. They
                    // differ in description string and in the 18f size that case 6 adds.
                    IconComposables.a(CloseKt.getClose(Icons.Outlined.INSTANCE), tv0.x(R.string.chat_find_close, composer), null, MarkdownCompose.onSurfaceVariant(composer, 0), composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 6 fills every slot, so its default mask is 0. Its change bits of 384
                    // mark the slot that y93.i(vy1.f, 18f) fills.
                    IconComposables.a(CloseKt.getClose(Icons.Outlined.INSTANCE), tv0.x(R.string.chat_composer_dismiss, composer), y93.i(vy1.f, 18.0f), MarkdownCompose.onSurfaceVariant(composer, 0), composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    ImageVector icon = InsertDriveFileKt.getInsertDriveFile(Icons.Outlined.INSTANCE);
                    long tint = MarkdownCompose.onSurfaceVariant(composer, 0);
                    vy1 companion = vy1.f;
                    // Case 7 has no description plus the y93.i(vy1.f, 18f) modifier, so its change
                    // bits 432 are 48 for the description slot plus 384 for the modifier slot.
                    IconComposables.a(icon, null, y93.i(companion, 18.0f), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 8 passes the outlined check icon with a chat_selected description and
                    // the MarkdownCompose.primary tint. Mask 4 defaults the modifier only.
                    IconComposables.a(CheckKt.getCheck(Icons.Outlined.INSTANCE), tv0.x(R.string.chat_selected, composer), null, MarkdownCompose.primary(composer, 0), composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    ImageVector icon = MicKt.getMic(Icons.Outlined.INSTANCE);
                    // Case 9 takes the outlined mic icon from MicKt.getMic with a
                    // chat_composer_voice description and y93.i(vy1.f, 20f). The 0L tint is left
                    // to its default by mask 8.
                    IconComposables.a(icon, tv0.x(R.string.chat_composer_voice, composer), y93.i(vy1.f, 20.0f), 0L, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 10 uses export_failed_title, and cases 11 and 12 below differ from it
                    // only in their R.string key.
                    TextComposables.b(tv0.x(R.string.export_failed_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_server_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_server_body, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Case 13 emits nothing in either branch. When shouldExecute is true it returns at
                // once, and otherwise it only calls skipToGroupEnd.
                if (!(ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false))) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 14 and 15 keep the case 0 call shape with export_running_title and
                    // export_done_title.
                    TextComposables.b(tv0.x(R.string.export_running_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.export_done_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 16 and 17 pass chat_tools_diff_last_turn and
                    // chat_tools_diff_whole_chat with the same other arguments as case 0.
                    TextComposables.b(tv0.x(R.string.chat_tools_diff_last_turn, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.chat_tools_diff_whole_chat, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 18 has no string or icon. It passes 12f, 24f and 2f to
                    // ChatCompose.spinner with change bits 0.
                    ChatCompose.spinner(12.0f, 24.0f, 2.0f, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 19 and 20 use memory_notice_title and memory_notice_body.
                    TextComposables.b(tv0.x(R.string.memory_notice_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_notice_body, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 21 pairs the outlined add icon with mcp_add as its description. Like
                    // case 4, it defaults both modifier and tint through mask 12.
                    IconComposables.a(AddKt.getAdd(Icons.Outlined.INSTANCE), tv0.x(R.string.mcp_add, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Case 22 reuses mcp_add, this time as the first argument to
                    // TextComposables.b, so one key serves both an icon case and a string case.
                    TextComposables.b(tv0.x(R.string.mcp_add, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 23 to 25 cover mcp_url, mcp_name and mcp_token with the case 0 call
                    // shape.
                    TextComposables.b(tv0.x(R.string.mcp_url, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.mcp_name, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.mcp_token, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    // Cases 26 to 28 use memory_title, memory_disabled_prompt and
                    // memory_delete_all.
                    TextComposables.b(tv0.x(R.string.memory_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_disabled_prompt, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_delete_all, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any id without its own case lands here, so an unexpected id produces the
            // memory_delete_all_confirm string rather than an error.
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The casts and guard match the other cases, so the default also throws
                // ClassCastException on wrong argument types.
                if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2 ? true : false)) {
                    TextComposables.b(tv0.x(R.string.memory_delete_all_confirm, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
