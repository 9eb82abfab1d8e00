/*
 * A zero-argument action over a view holder, with the work chosen by kind. 0 runs
 * ViewHolderOps.update, 1 invalidates the layout node, 2 saves the view's hierarchy state, 3 runs
 * the holder's update, 4 passes the view to the release block, and any other value passes it to
 * the reset block.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

public final class ViewHolderAction implements Lambda0 {
    public final byte kind;
    public final ViewHolderHost holder;

    public ViewHolderAction(ViewHolderHost holder, byte b) {
        kind = b;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        ViewHolderHost holder = this.holder;
        switch (kind) {
            case 0:
                ViewHolderOps.update(holder);
                return unit;
            case 1:
                holder.layoutNode.invalidate();
                return unit;
            case 2:
                {
                    // A fresh array is filled by saveHierarchyState and returned.
                    SparseArray<Parcelable> array = new SparseArray<>();
                    holder.view.saveHierarchyState(array);
                    // This is the only branch whose result is not unit.
                    return array;
                }
            case 3:
                ViewHolderHost.runUpdate(holder);
                return unit;
            case 4:
                {
                    View view = holder.view;
                    holder.releaseBlock.invoke(view);
                    return unit;
                }
            default:
                {
                    View view = holder.view;
                    // Every kind other than 0 through 4 lands here.
                    holder.resetBlock.invoke(view);
                    return unit;
                }
        }
    }
}
