/*
 * Abstract Android view that is also a LifecycleOwner. Its static initializer sets DEFAULT to zero
 * and builds a ModeHandler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseCustomView extends View implements LifecycleOwner {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new ModeHandler((byte) 4);
    }

    public BaseCustomView(Context context) {
        super(context);
    }
}
