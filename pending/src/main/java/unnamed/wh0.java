package unnamed;

import android.content.Context;

/**
 * Yields a float dimension, resolved against the Android Context passed in.
 */
public interface wh0 {
    float getDimension(Context context);
}
