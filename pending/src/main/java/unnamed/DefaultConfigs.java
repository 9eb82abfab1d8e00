/*
 * One shared SettingsOptions, created once when this class loads.
 */
package unnamed;

public abstract class DefaultConfigs {
    public static final SettingsOptions defaultConfig = new SettingsOptions(-1548712596, false, ComposableLambdas.INSTANCE);
}
