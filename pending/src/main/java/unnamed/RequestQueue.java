/*
 * Tracks waiting requests in an ObjectArraySet and settles them all at once. It either cancels
 * each one with a shared reason and then checks that the set has emptied, or resumes each one and
 * clears the set itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class RequestQueue {
    public final ObjectArraySet requests;

    /**
     * Type 1 selects a QueuedRequest-typed backing array, and any other value selects a
     * PendingRequest-typed one. Both start with room for 16 entries.
     */
    public RequestQueue(byte type) {
        switch (type) {
            case 1:
                this.requests = new ObjectArraySet(new QueuedRequest[16]);
                break;
            default:
                this.requests = new ObjectArraySet(new PendingRequest[16]);
        }
    }

    // Cancels a snapshot of the pending requests; cancelling is expected to remove each one.
    public final void cancelAll(CancellationException reason) {
        int count = requests.size;
        // The continuations are copied out before any cancel runs, because a cancel that removes
        // its entry would shift content and size beneath a loop that read the set directly.
        Resumable[] resumables = new Resumable[count];
        int i = 0;
        for (int index = 0; index < count; index++) {
            resumables[index] = ((PendingRequest) requests.content[index]).continuation;
        }
        while (i < count) {
            resumables[i].cancel(reason);
            i++;
        }
        // Any entry that is still present after its cancel leaves size above zero, and that raises
        // an illegal-state failure.
        if (requests.size != 0) {
            Failures.illegalState("uncancelled requests present");
        }
    }

    public final void resumeAll() {
        // The span covers indices 0 up to size minus 1, and the i <= last guard skips the loop
        // when the span is empty. For size 3, i takes the values 0, 1 and 2.
        IntSpan range = DefaultsKt.until(0, requests.size);
        int i = range.first;
        int last = range.last;
        if (i <= last) {
            while (true) {
                ((PendingRequest) requests.content[i]).continuation.resume(jt3.a);
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        // Unlike cancelAll, this method empties the set itself once every continuation has been
        // resumed.
        requests.clear();
    }
}
