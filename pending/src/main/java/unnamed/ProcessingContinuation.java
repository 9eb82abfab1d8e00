/*
 * Continuation frame for MemoryCurator.runCuratorSweep, holding fields for a stream, iterator,
 * key, snapshot, offset and index; resuming records the result, sets the sign bit of label and
 * calls the sweep again with this frame.
 */
package unnamed;

import java.util.Iterator;

public final class ProcessingContinuation extends Continuation2 {
    public final MemoryCurator owner;
    public Object result;
    public int label;
    public StreamSource stream;
    public Iterator iterator;
    public String key;
    public SessionSummary snapshot;
    public long offset;
    public int index;

    public ProcessingContinuation(MemoryCurator owner, Continuation2 previous) {
        super(previous);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runCuratorSweep(this);
    }
}
