/*
 * Extends ih0 with one read method that returns an Object.
 */
package unnamed;

public interface ValueProvider extends ih0 {
	Object read();
}
