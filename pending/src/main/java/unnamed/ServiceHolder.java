/*
 * Passes its context to the base class and shares one static default factory.
 */
package unnamed;

public final class ServiceHolder extends ContextualBase {
    public static final DefaultFactory DEFAULT_FACTORY = new DefaultFactory();

    public ServiceHolder(final ContextSource context) {
        super(context);
    }
}
