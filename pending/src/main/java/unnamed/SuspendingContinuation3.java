/*
 * Continuation that stores each resume result and re-enters the owner's run with itself, so
 * holder, label and result carry state from one suspension to the next.
 */
package unnamed;

public final class SuspendingContinuation3 extends Continuation2 {
   public ValueHolder holder;
   public Object result;
   public int label;
   public final SuspendingOwner owner;

   public SuspendingContinuation3(SuspendingOwner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
