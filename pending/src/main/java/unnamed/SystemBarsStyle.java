/*
 * Applies status and navigation bar colours to a window. It lets content draw behind the system
 * bars and picks the dark or light colour for each bar from its flag. It then sets the light-bar
 * appearance to the opposite of that flag, using a controller chosen by API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarsStyle {
    public void apply(BarColors barColors, BarColors barColors2, Window window, View view, boolean z, boolean z2) {
        barColors.getClass();
        barColors2.getClass();
        window.getClass();
        view.getClass();
        // Turning off decor fitting lets the content extend under the system bars.
        WindowUtils.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(z ? barColors.dark : barColors.light);
        window.setNavigationBarColor(z2 ? barColors2.dark : barColors2.light);
        int i = Build.VERSION.SDK_INT;
        // API 35 and up, API 30 to 34, and older releases each get their own controller.
        WindowController windowControllerBase = i >= 35 ? new WindowController35(window) : i >= 30 ? new WindowController30(window) : new WindowControllerBase(window);
        // Light status bars are requested only when the dark status colour was chosen, and the
        // navigation bar follows the same rule.
        windowControllerBase.setLightStatusBars(!z);
        windowControllerBase.setLightNavigationBars(!z2);
    }

    /**
     * Does nothing in this class.
     */
    public void prepareWindow(Window window) {
    }
}
