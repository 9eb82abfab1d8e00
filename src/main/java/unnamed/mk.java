package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** Arrangement.Start (a) and Arrangement.Top (c) under their merged names. */
public final class mk {
    public static final hk a = new hk(Arrangement.INSTANCE.getStart());
    public static final ik c = new ik(Arrangement.INSTANCE.getTop());
}
