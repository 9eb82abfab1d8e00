package unnamed;

import android.view.View;

/**
 * Callback that takes a view and its insets and returns insets.
 */
public interface WindowInsetsListener {
    WindowInsetsValue onApplyWindowInsets(View view, WindowInsetsValue insets);
}
