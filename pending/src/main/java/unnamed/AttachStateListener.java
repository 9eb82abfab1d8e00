/*
 * Reacts to a view being attached to or detached from its window, with the behavior chosen by the
 * kind byte fixed at construction. For kind 0 it registers the owner's component callbacks with
 * the application context on attach and unregisters them on detach, using the owner's registered
 * flag so neither step happens twice in a row. For kind 1 it disposes a host view's composition on
 * detach unless some ancestor is tagged as a pooling container. For any other kind, attach does
 * nothing, and detach removes this listener from the view and cancels the target task handle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import dev.opencode.android.R;

import java.util.Iterator;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the behavior: 0 and 1 have their own branches, and every other value takes the
     * default branches.
     */
    public final byte kind;
    /**
     * Its runtime type must match the kind, or the casts below throw: ComponentCallbacksOwner for
     * 0, ComposeHostView for 1, and TaskHandle for any other value.
     */
    public final Object target;

    public AttachStateListener(Object o, byte b) {
        kind = b;
        target = o;
    }

    private final void onAttachedNoop(View view) {}

    private final void onDetachedNoop(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 0:
                {
                    ComponentCallbacksOwner owner = (ComponentCallbacksOwner) this.target;
                    Context context = view.getContext();
                    // The flag makes a repeated attach harmless: the callbacks are registered only
                    // when they are not already registered.
                    if (!owner.registered) {
                        // Registration goes through the application context, and detach
                        // unregisters through the application context too, so both calls reach the
                        // same object even if the view's own context differs.
                        context.getApplicationContext().registerComponentCallbacks(owner.callbacks);
                        owner.registered = true;
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ComponentCallbacksOwner owner = (ComponentCallbacksOwner) target;
                    Context context = view.getContext();
                    if (owner.registered) {
                        context.getApplicationContext().unregisterComponentCallbacks(owner.callbacks);
                        owner.registered = false;
                    }
                    return;
                }
            case 1:
                {
                    ComposeHostView hostView = (ComposeHostView) target;
                    // Keep the composition while any ancestor is a pooling container
                    for (Iterator iterator = Sequences.generate(hostView.getParent(), ParentLookup.nextParent).iterator(); iterator.hasNext();) {
                        ViewParent parent = (ViewParent) iterator.next();
                        // Parents that are not Views cannot carry view tags, so they are passed
                        // over and the walk continues upward.
                        if (!(parent instanceof View)) {
                            continue;
                        }
                        View ancestor = (View) parent;
                        // Acts only as a null check on the ancestor.
                        ancestor.getClass();
                        Object tag = ancestor.getTag(R.id.is_pooling_container_tag);
                        Boolean pooling;
                        // A missing tag, or a tag that is not a Boolean, counts as not pooling.
                        if (tag instanceof Boolean) {
                            pooling = (Boolean) tag;
                        } else {
                            pooling = null;
                        }
                        if (pooling != null ? pooling.booleanValue() : false) {
                            // A pooling ancestor keeps the composition alive, so nothing is
                            // disposed here.
                            return;
                        }
                    }
                    // Reached only when no ancestor in the walk carried a true pooling tag.
                    hostView.disposeComposition();
                    return;
                }
            default:
                // The listener removes itself before cancelling, so this default branch runs at
                // most once per view.
                view.removeOnAttachStateChangeListener(this);
                ((TaskHandle) target).cancel(null);
                return;
        }
    }
}
