package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3's CircularProgressIndicator as the decompiled bodies call it (colours and cap at their defaults). */
public final class ProgressIndicators {
    public static void circular(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, Composer composer,
            int changed, int defaults) {
        ContentComposables.circular(modifier, strokeWidth, composer, 0);
    }
}
