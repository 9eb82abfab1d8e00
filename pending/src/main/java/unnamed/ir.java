/*
 * Holds a vp and a flag. G ignores density and parentData and returns this node itself.
 */
package unnamed;

public final class ir extends xy1 implements tf2 {
	public vp t;
	public boolean u;

	@Override
	public final Object G(vh0 density, Object parentData) {
		return this;
	}
}
