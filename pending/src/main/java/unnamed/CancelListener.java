/*
 * Relays an Android CancellationSignal cancel to a target chosen by kind: kind 0 cancels a
 * CancellableJob, and every other kind reports CANCELLED to a SuspendTarget's handler.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final byte kind;
    public final Object target;

    public CancelListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        Object target = this.target;
        // Kind 0 casts and dereferences target with no null check, so a null target throws there;
        // the other kinds skip a null target.
        switch (this.kind) {
            case 0:
                ((CancellableJob) target).cancel(null);
                break;
            default:
                SuspendTarget suspendTarget = (SuspendTarget) target;
                if (suspendTarget != null) {
                    SignalHandler handler = suspendTarget.handler;
                    if (handler != null) {
                        handler.onSignal(SignalState.CANCELLED);
                    }
                    // The handler is read again after onSignal, so if onSignal replaces or clears
                    // it, onComplete goes to the new handler or is skipped.
                    SignalHandler currentHandler = suspendTarget.handler;
                    if (currentHandler != null) {
                        currentHandler.onComplete(SignalState.CANCELLED);
                    }
                }
                break;
        }
    }
}
