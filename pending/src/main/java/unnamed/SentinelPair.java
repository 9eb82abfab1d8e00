/*
 * Holds two separate static instances of this ws0 subclass, which adds no fields.
 */
package unnamed;

public final class SentinelPair extends ws0 {
    public static final SentinelPair defaultInstance = new SentinelPair();
    public static final SentinelPair alternateInstance = new SentinelPair();
}
