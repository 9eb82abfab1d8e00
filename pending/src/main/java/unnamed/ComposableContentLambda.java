/*
 * Unpacks six loosely typed arguments and builds a dirty mask from changed and the composer's
 * checks. It then either calls ItemRow.content with that mask rearranged or calls composer.R.
 */
package unnamed;

// Composable lambda that forwards its arguments, with the default modifier, to ItemRow.content.
public final class ComposableContentLambda implements ComposableFunction6 {
    @Override
    public final Object invoke(Object obj, Boolean enabledArg, Object obj3, Object obj4, Object obj5, l11 composer, Integer changedArg) {
        String str = (String) obj;
        boolean enabled = enabledArg;
        TextStyleSpec textStyleSpec = (TextStyleSpec) obj3;
        u01 content = (u01) obj4;
        e01 action = (e01) obj5;
        int changed = changedArg;
        vy1 modifier = vy1.f;
        // dirty gives each argument a 3-bit slot, starting at bits 1, 4, 7, 10, 13 and 16 for the
        // modifier, str, enabled, textStyleSpec, content and action; a slot already set in changed
        // is kept as is.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(str) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(textStyleSpec) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(content) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.h(action) ? 131072 : 65536;
        }
        if (composer.O(dirty & 1, (0x92493 & dirty) != 599186)) {
            // ItemRow.content takes the modifier fourth, so dirty >> 3 moves the str, enabled and
            // textStyleSpec slots down by one and dirty << 9 lifts the modifier slot to the
            // fourth; for example, modifier bit 4 becomes 2048 and str bit 32 becomes 4.
            ItemRow.content(str, enabled, textStyleSpec, modifier, content, action, composer, dirty & 0x70000 | (dirty >> 3 & 0x3fe | dirty << 9 & 0x1c00 | 0xe000 & dirty));
        } else {
            composer.R();
        }
        return jt3.a;
    }
}
