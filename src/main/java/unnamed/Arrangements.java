package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** Compose's Arrangement.Start and Top. */
public final class Arrangements {
    public static final Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
}
