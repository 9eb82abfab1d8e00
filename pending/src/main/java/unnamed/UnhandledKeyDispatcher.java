/*
 * Searches a view tree depth first for unhandled-key listeners, descending only through views
 * present in registeredViews and examining children, last to first, before the view itself.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import dev.opencode.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList KEY_LISTENER_CACHE = new ArrayList();
    public WeakHashMap registeredViews;
    public SparseArray tags;
    public WeakReference rootView;

    public final View findUnhandledKeyView(View view) {
        WeakHashMap weakHashMap = this.registeredViews;
        // A null map or an unregistered view yields null for that branch, so an unregistered child
        // hides its whole subtree from the search.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are walked from the highest index down, and the first non-null result
                // from any child is returned at once.
                for (int childCount = viewGroup.getChildCount() - 1; -1 < childCount; childCount--) {
                    View viewFindUnhandledKeyView = findUnhandledKeyView(viewGroup.getChildAt(childCount));
                    if (viewFindUnhandledKeyView != null) {
                        return viewFindUnhandledKeyView;
                    }
                }
            }
            // The view's own listener list, stored as a tag, is consulted only after no child
            // produced a result, and only its last entry is examined.
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    arrayList.get(size).getClass();
                    Check.fail();
                }
            }
        }
        return null;
    }
}
