/*
 * A two-argument callback whose behaviour is chosen by kind: kind 0 renders content through the
 * receiver, and every other kind launches a NodeSuspendLambda on the receiving node's coroutine
 * scope. Every branch returns VoidResult.INSTANCE at once, without waiting for launched work.
 */
package unnamed;

public final class LaunchingCallback extends BoundFunctionRef implements Lambda2 {
   public final byte kind;


   public LaunchingCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = (byte)kind;
   }

   @Override
   public final Object invoke(Object param1, Object param2) {
      byte kind = this.kind;
      VoidResult result = VoidResult.INSTANCE;
      Object receiver = this.receiver;
      switch (kind) {
         case 0: {
            UiComposer composer = (UiComposer) param1;
            // The change flags arrive boxed as any Number and are unboxed to an int.
            int changed = ((Number) param2).intValue();
            ((ContentRenderer) receiver).content(changed, composer);
            return result;
         }
         case 1: {
            long packed = ((PackedValue) param1).packed;
            ResumeTarget continuation = (ResumeTarget) param2;
            LaunchingNode node = (LaunchingNode) receiver;
            // Kind 1 passes the node and the unpacked long to a lambda of kind 2. Any kind other
            // than 0 and 1 reaches the default branch, which uses kind 3.
            UiSupport.launch(node.host.coroutineScope(), null, null, new NodeSuspendLambda(node, packed, null, (byte) 2), 3);
            return result;
         }
         default: {
            long packed = ((PackedValue) param1).packed;
            ResumeTarget continuation = (ResumeTarget) param2;
            LaunchingNode node = (LaunchingNode) receiver;
            UiSupport.launch(node.host.coroutineScope(), null, null, new NodeSuspendLambda(node, packed, null, (byte) 3), 3);
            return result;
         }
      }
   }
}
