package unnamed;

/** An icon under its merged name. */
public final class ie1 {
    /** The Backup icon (the Drive section's back-up row). */
    public static d81 A() {
        return new d81(androidx.compose.material.icons.outlined.BackupKt.getBackup(androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }
}
