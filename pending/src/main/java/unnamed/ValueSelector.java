/*
 * A no-argument selector over one observable state, with kind picking the result: a filtered copy
 * of a list, the value as a PackedOffset, or whether a float value is positive. The state is read
 * again on every invoke and never cached, so each call reflects the current value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValueSelector
implements Lambda0 {
   public final byte kind;
   public final ObservableState state;


   public ValueSelector(ObservableState state, byte kind) {
      super();
      this.kind = (byte)kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      boolean z = false;
      ObservableState state = this.state;
      ObservableState r2;
      switch (kind) {
         case 0: {
            // Keeps only the entries whose destination is handled by the "composable" navigator.
            r2 = state;
            // A new list is built on every call and keeps the source order. An empty source gives
            // an empty list.
            ArrayList res3 = new ArrayList();
            Iterator iterator = ((Iterable)((List)r2.getValue())).iterator();

            while(iterator.hasNext()) {
               Object entry = iterator.next();
               if(Objects2.areEqual((Object)((NavEntry)entry).destination.navigatorName, "composable")) {
                  res3.add(entry);
               }
            }

            return res3;
         }
         case 1: {
            r2 = state;
            return (PackedOffset)r2.getValue();
         }
         case 2: {
            r2 = state;
            DefaultValue defaults = StaticDefaults.VALUE;
            return (PackedOffset)r2.getValue();
         }
         case 3: {
            r2 = state;
            float amount = ((Number)r2.getValue()).floatValue();
            // Only values strictly above zero give true. For example, 0.5 yields true, while 0 and
            // -1 yield false, and NaN also yields false because any comparison with NaN is false.
            if(amount > 0.0F) {
               z = true;
            }

            return Boolean.valueOf(z);
         }
         // Kind 4 and any other unlisted value run the same positive test as kind 3.
         default: {
            r2 = state;
            float amount = ((Number)r2.getValue()).floatValue();
            if(amount > 0.0F) {
               z = true;
            }

            return Boolean.valueOf(z);
         }
      }
   }
}
