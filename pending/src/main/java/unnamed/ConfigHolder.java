/*
 * Creates one shared StateProducer from a ConfigBuilder, once, when the class is loaded.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final StateProducer configHolder;

    static {
        ConfigBuilder configBuilder = new ConfigBuilder((byte) 17);
        configHolder = new StateProducer(configBuilder, (byte) 0);
    }
}
