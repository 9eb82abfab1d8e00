/*
 * Keeps a navigator's back stack and its set of transitioning entries in step through the state
 * object returned by b(). d walks the requested entries and skips any found by identity in both
 * the transitions set and the back stack. For the rest it passes the current top and then the new
 * entry through n73.U with that set, and hands the entry to state.f. e forwards a pop to the
 * state. g passes a finished entry through n73.U and moves it to STARTED only if b.f still holds
 * it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@p42("composable")
public final class z50 extends BaseNavigator {
    /**
     * Starts false. d resets it to false after its loop and e sets it true, so it records which of
     * the two ran last.
     */
    public final rf2 c = TextBoundaryFinder.K(Boolean.FALSE);

    @Override
    public final g32 a() {
        return new y50(this, he1.f);
    }

    @Override
    public final void d(List list, z32 options) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            t22 value = (t22) it.next();
            x22 state = b();
            MutableStateFlowImpl backStack = state.e.f;
            value.getClass();
            MutableStateFlowImpl transitions = state.c;
            Iterable transitioning = (Iterable) transitions.getValue();
            boolean contains;
            // Membership is by identity (==), not equals. The isEmpty check only avoids building
            // an iterator.
            if ((transitioning instanceof Collection) && ((Collection) transitioning).isEmpty()) {
                contains = false;
            } else {
                Iterator it2 = transitioning.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        contains = false;
                        break;
                    } else if (((t22) it2.next()) == value) {
                        contains = true;
                        break;
                    }
                }
            }
            // An entry that is already transitioning and already on the back stack is not pushed again.
            boolean onBackStack = false;
            if (contains) {
                Iterable entries = (Iterable) backStack.getValue();
                if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
                    Iterator it3 = entries.iterator();
                    while (it3.hasNext()) {
                        if (((t22) it3.next()) == value) {
                            onBackStack = true;
                            break;
                        }
                    }
                }
            }
            if (onBackStack) {
                continue;
            }
            t22 last = (t22) g20.R0((List) backStack.getValue());
            // last is null when nothing is on the back stack, and then only the new entry goes
            // through n73.U.
            if (last != null) {
                transitions.k(null, n73.U((Set) transitions.getValue(), last));
            }
            transitions.k(null, n73.U((Set) transitions.getValue(), value));
            state.f(value);
        }
        this.c.setValue(Boolean.FALSE);
    }

    @Override
    public final void e(t22 entry, boolean z) {
        b().e(entry, z);
        this.c.setValue(Boolean.TRUE);
    }

    public final void g(t22 entry) {
        x22 state = b();
        entry.getClass();
        MutableStateFlowImpl transitions = state.c;
        transitions.k(null, n73.U((Set) transitions.getValue(), entry));
        a32 b = state.h.b;
        b.getClass();
        // An entry outside b.f is not set to STARTED; Check.p is called with the message instead.
        if (b.f.contains(entry)) {
            entry.p = zm1.STARTED;
            entry.e();
        } else {
            Check.p("Cannot transition entry that is not in the back stack");
        }
    }
}
