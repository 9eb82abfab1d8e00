/*
 * A clickable text span holding a link target; a click only calls getClass on the target, which
 * throws if it is null.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
   public final LinkTarget target;


   public ClickableLinkSpan(LinkTarget target) {
      this.target = target;
   }

   @Override
   public final void onClick(View widget) {
      this.target.getClass();
   }
}
