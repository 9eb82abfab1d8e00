package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality helpers; each hands on to Intrinsics.areEqual. */
public final class ie1 {
    /** The Backup icon (the Drive section's back-up row). */
    public static d81 A() {
        return new d81(androidx.compose.material.icons.outlined.BackupKt.getBackup(androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }

    public static boolean m(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
