/*
 * Wraps one of four ArtifactPreview operations as a one-argument suspend function, chosen by the
 * action byte: 0 sets enabled to false, 1 reloads, 2 calls update with the current enabled flag,
 * and any other value calls postDelayed. invoke creates a new instance bound to the given
 * continuation and runs its body at once with Unit; each branch of the body first rethrows a
 * failed result.
 */
package unnamed;

public final class ArtifactSuspendLambda extends SuspendLambda2 implements SingleArgFunction {
   public final byte action;
   public final ArtifactPreview preview;

   public ArtifactSuspendLambda(ArtifactPreview preview, CoroutineContinuation completion, byte action) {
        super(1, completion);
        this.action = action;
        this.preview = preview;
    }

    @Override
    public final Object invoke(Object completion) {
        byte action = this.action;
        UnitValue unit = UnitValue.INSTANCE;
        ArtifactPreview preview = this.preview;
        CoroutineContinuation continuation = (CoroutineContinuation) completion;
        switch(action) {
            case 0:
                new ArtifactSuspendLambda(preview, continuation, (byte) 0).invokeSuspend(unit);
                return unit;
            case 1:
                new ArtifactSuspendLambda(preview, continuation, (byte) 1).invokeSuspend(unit);
                return unit;
            case 2:
                new ArtifactSuspendLambda(preview, continuation, (byte) 2).invokeSuspend(unit);
                return unit;
            default:
                new ArtifactSuspendLambda(preview, continuation, (byte) 3).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte action = this.action;
        UnitValue unit = UnitValue.INSTANCE;
        ArtifactPreview preview = this.preview;
        switch(action) {
            case 0:
                ResultHelpers.throwOnFailure(result);
                preview.enabled = false;
                return unit;
            case 1:
                ResultHelpers.throwOnFailure(result);
                preview.reload();
                return unit;
            case 2:
                ResultHelpers.throwOnFailure(result);
                preview.update(preview.enabled);
                return unit;
            default:
                ResultHelpers.throwOnFailure(result);
                preview.postDelayed();
                return unit;
        }
    }
}
