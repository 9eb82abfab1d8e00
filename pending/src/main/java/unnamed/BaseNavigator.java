/*
 * Base for navigators that keep their back stack in a NavigatorState, which must be assigned
 * before getState, navigate or popBackStack run. navigate passes the entries through wrapper
 * objects built with this navigator and the options, then pushes each result onto that state.
 * popBackStack walks the stack from its top down to a given entry and pops there. The other
 * methods are overridable hooks with plain defaults.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public abstract class BaseNavigator {
    public boolean attached;
    public NavigatorState state;

    public Destination createDestination() {
        return new DefaultDestination(this);
    }

    public final NavigatorState getState() {
        NavigatorState state = this.state;
        if (state != null) {
            return state;
        }
        ErrorReporter.illegalState("You cannot access the Navigator's state until the Navigator is attached");
        return null;
    }

    public Destination adjustDestination(Destination destination) {
        return destination;
    }

    public void navigate(List entries, NavOptions navOptions) {
        LineSplitter input = new LineSplitter(entries, (byte)0);
        KeyRemover adjuster = new KeyRemover(this, navOptions, (byte)14);
        ToolCallArgs uri = new ToolCallArgs(input, adjuster, (byte)1);
        ToolCallOptions pr = new ToolCallOptions((byte)8);
        ArtifactFlow nearby = new ArtifactFlow(uri, false, pr);
        SequenceIterator interarray = new SequenceIterator(nearby);
        while (interarray.hasNext()) {
            Object obj = interarray.next();
            BackStackEntry entry = (BackStackEntry) obj;
            NavigatorState state = this.getState();
            state.push(entry);
        }
    }

    public void popBackStack(BackStackEntry popUpTo, boolean saveState) {
        NavigatorState state = this.getState();
        List backStack = (List) state.backStack.flow.getValue();
        boolean backStack2 = backStack.contains(popUpTo);
        if (!backStack2) {
            Check.illegalArgument("popBackStack was called with ", popUpTo, " which does not exist in back stack ", backStack);
            return;
        }
        // Starts past the last element so previous() yields the top first: with stack [A, B, C]
        // and popUpTo B it visits C, then B, and pop receives B.
        ListIterator reverseIterator = backStack.listIterator(backStack.size());
        BackStackEntry popped = null;
        // If canPop turns false first, the last entry visited is popped instead, or nothing when
        // none was visited.
        while (this.canPop()) {
            Object prev = reverseIterator.previous();
            popped = (BackStackEntry) prev;
            boolean isTarget = Objects2.areEqual(popped, popUpTo);
            if (isTarget) {
                break;
            }
        }
        if (popped != null) {
            NavigatorState state2 = this.getState();
            state2.pop(popped, saveState);
        }
    }

    public boolean canPop() {
        return true;
    }
}
