/*
 * A scoped snapshot nested under a parent. Construction calls nestedActivated on the parent, and
 * complete undoes that once, closing this snapshot only when its id differs from the parent's,
 * then releasing pinned state under the shared lock.
 */
package unnamed;

public final class DerivedRefCounted extends StateSnapshot {
   public final Lambda1 context;
   public final StateSnapshot parent;


   public DerivedRefCounted(long bitmask, IdSet snapshot, Lambda1 context, StateSnapshot parent) {
      super(bitmask, snapshot);
      this.context = context;
      this.parent = parent;
      parent.nestedActivated();
   }

   @Override
   public final void complete() {
      StateSnapshot par = this.parent;
      // The disposed flag makes later complete calls do nothing, so nestedDeactivated runs at most
      // once per instance.
      if(!this.disposed) {
         long ownId = this.id;
         long parentId = par.getId();
         if(ownId != parentId) {
            this.close();
         }

         par.nestedDeactivated();
         this.disposed = true;
         Object lock = SnapshotGlobals.LOCK;
         synchronized(lock) {
            this.releasePinned();
         }

      }
   }

   @Override
   public final Lambda1 getContext() {
      return this.context;
   }

   @Override
   public final boolean isScoped() {
      return true;
   }

   @Override
   public final StateSnapshot withContext(Lambda1 ctx) {
      // Each copy calls nestedActivated on the same parent again in its constructor, so each copy
      // needs its own complete.
      return new DerivedRefCounted(this.id, this.invalid, SnapshotGlobals.mergeObservers(ctx, this.context, true), this.parent);
   }
}
