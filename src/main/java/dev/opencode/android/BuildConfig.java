package dev.opencode.android;

/**
 * Auto-generated constants for dev.opencode.android.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "dev.opencode.android";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "0.1.2+oc2.1.4";
    public static final int VERSION_CODE = 3;
    public static final String OPENCODE_VERSION = "2.1.4";
}
