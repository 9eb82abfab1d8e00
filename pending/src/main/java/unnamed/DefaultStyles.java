/*
 * Holds one shared TintColor constant, built once at class load.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final TintColor defaultTint = new TintColor(0.1f, 0.1f, 0.0f, 1.0f);
}
