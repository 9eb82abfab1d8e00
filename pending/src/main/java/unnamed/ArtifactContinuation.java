/*
 * Saves locals, result and state label for suspended ArtifactSession.load; resuming stores the
 * result, sets label's sign bit and re-enters load with itself.
 */
package unnamed;

public final class ArtifactContinuation extends ContinuationBase {
   public LoadScope L$0;
   public LoadResultRef L$1;
   public LoadAttemptRef L$2;
   public Object result;
   public int label;

   public ArtifactContinuation(CoroutineContinuation completion) {
       super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
       this.result = result;
       this.label |= 0x80000000;
       return ArtifactSession.load(null, 0L, this);
   }
}
