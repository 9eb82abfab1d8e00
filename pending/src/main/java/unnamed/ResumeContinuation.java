/*
 * Continuation that keeps the value it is resumed with, sets the sign bit of its state, and calls
 * SessionRepository.listPermissions again with itself so that call continues.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
   public Object result;
   public int state;
   public final SessionRepository repository;

   public ResumeContinuation(SessionRepository repository, ContinuationBase completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      // marks the call as a resumption
      this.state |= Integer.MIN_VALUE;
      return this.repository.listPermissions(null, this);
   }
}
