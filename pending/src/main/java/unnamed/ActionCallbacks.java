/*
 * Declares two argument-less callbacks, onStart and onStop, for implementers to supply.
 */
package unnamed;

public interface ActionCallbacks {
    void onStart();
    void onStop();
}
