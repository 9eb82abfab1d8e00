/*
 * Single-method interface for any source that supplies a ProvidedState.
 */
package unnamed;

public interface StateProvider {
    ProvidedState provideState();
}
