/*
 * Supplies a single string value through getValue.
 */
package unnamed;

public interface ValueSource {
    String getValue();
}
