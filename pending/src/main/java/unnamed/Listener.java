/*
 * Two callbacks: a bare dismiss signal and a coded update carrying data.
 */
package unnamed;

public interface Listener {
    void onDismiss();
    void onUpdate(int code, Object data);
}
