/*
 * When any activity is created, it null-checks the activity through getClass, reads ns2.g, then
 * passes the activity to ls2.b.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ThemeActivityCallbacks extends gp0 {
    @Override // unnamed.gp0, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        int value = ns2.g;
        ls2.b(activity);
    }
}
