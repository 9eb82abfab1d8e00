/*
 * Holds one shared static a12 constant, built with 0.
 */
package unnamed;

public abstract class iq1 {
	public static final a12 a = new a12(0);
}
