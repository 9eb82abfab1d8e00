package unnamed;

/** Icons under their merged name. */
public final class ss1 {
    /** The Description icon (the artifacts row). */
    public static d81 B() {
        return new d81(androidx.compose.material.icons.outlined.DescriptionKt.getDescription(androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }

    /** The Stop icon (SettingsContent's stop button). */
    public static androidx.compose.ui.graphics.vector.ImageVector z() {
        return androidx.compose.material.icons.outlined.StopKt.getStop(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }
}
