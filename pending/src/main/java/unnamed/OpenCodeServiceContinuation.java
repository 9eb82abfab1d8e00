/*
 * Continuation for the service's runStartup suspend call. The saved fields keep locals alive
 * across suspension points. invokeSuspend stores the resumed result, marks label, and re-enters
 * runStartup with this same continuation.
 */
package unnamed;

import dev.opencode.android.service.OpenCodeService;

public final class OpenCodeServiceContinuation extends ContinuationBase {
    public StateSlot savedSlot;
    public int savedIndex;
    public int savedCount;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final OpenCodeService service;

    public OpenCodeServiceContinuation(OpenCodeService service, ContinuationBase completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the high bit on each resume, leaving the lower bits that hold the state number
        // untouched.
        label |= 0x80000000;
        OpenCodeServiceCompanion companion = OpenCodeService.Companion;
        return service.runStartup(this);
    }
}
