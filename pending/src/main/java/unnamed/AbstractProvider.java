/*
 * Abstract base for providers; each subclass must build its own configuration through
 * createConfig.
 */
package unnamed;

public abstract class AbstractProvider implements ProviderInterface {
    public abstract ProviderConfig createConfig();
}
