/*
 * Renders settings content in one of two ways, chosen by which constructor was used. The first (id
 * 0) passes the store, the controller's state and the options to ServerCard.content, and the
 * second (id 1) hands the same three objects to controller.render. Both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final byte id;
    public final SettingsStore store;
    public final SettingsController controller;
    public final SettingsOptions options;

    public ThemedContent(SettingsStore store, SettingsController controller, SettingsOptions options) {
        this.id = 0;
        this.store = store;
        this.controller = controller;
        this.options = options;
    }

    // The trailing int only gives this constructor its own signature.
    public ThemedContent(SettingsController controller, SettingsStore store, SettingsOptions options, int discriminator) {
        this.id = 1;
        this.controller = controller;
        this.store = store;
        this.options = options;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        SettingsController controller = this.controller;
        SettingsOptions options = this.options;
        SettingsStore store = this.store;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of the changed int equal
                // 2, as with 2 or 6, while 0, 1 and 3 give true. When the check fails, the group
                // is skipped.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    composer.X(866651995);
                    ServerCard.content(store, controller.state, options, composer, 0);
                    composer.p(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                // This branch reads only obj, ignores obj2, and always passes it0.Q(1) as the last
                // argument.
                controller.render(store, options, composer2, it0.Q(1));
                return unit;
        }
    }
}
