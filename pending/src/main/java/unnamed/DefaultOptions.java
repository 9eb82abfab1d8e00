/*
 * Sets DEFAULT_FLAGS to zero and calls EdgeValues.create once when the class loads.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        EdgeValues.create(0, 0, 0, 0, 5);
    }
}
