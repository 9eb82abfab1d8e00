/*
 * Holds one shared LoopbackChecker constant used as a default.
 */
package unnamed;

public abstract class Defaults2 {
    public static final LoopbackChecker DEFAULT_VALUE = new LoopbackChecker((byte) 9);
}
