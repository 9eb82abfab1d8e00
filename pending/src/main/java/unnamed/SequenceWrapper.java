package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A sequence whose iterator depends on {@code kind}: ranges over a {@link CharSequence}, a file tree
 * walk, matches, or (any other kind) the transformed items of a source sorted with a comparator.
 */
public final class SequenceWrapper implements IterableSequence {

    public final byte kind;
    public final Object original;
    public final Object adapter;

    public SequenceWrapper(CharSequence input, BinaryFunction nextMatch) {
        this.kind = (byte) 0;
        adapter = nextMatch;
        original = input;
    }

    public SequenceWrapper(File file) {
        this.kind = (byte) 1;
        // File walks from this constructor always go top-down.
        adapter = WalkDirection.TOP_DOWN;
        original = file;
    }

    /**
     * kind must match what iterator expects. Values other than 0, 1 and 2 need original to be
     * ToolCallArgs and adapter an ItemComparator.
     */
    public SequenceWrapper(Object original, Object adapter, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.original = original;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new RangesIterator(this);
            case 1:
                return new FileTreeIterator(this);
            case 2:
                return new MatchIterator(this);
            default:
                // Eager: each iterator() call transforms and sorts the whole source again, so it
                // sees the source's current contents.
                ToolCallArgs args = (ToolCallArgs) original;
                ArrayList list = new ArrayList();
                Iterator sourceIterator = args.source.iterator();
                while (sourceIterator.hasNext()) {
                    list.add(args.transform.apply(sourceIterator.next()));
                }
                // The sort is applied after transform, so the comparator sees transformed items.
                SortUtils.sortWith(list, (ItemComparator) adapter);
                return list.iterator();
        }
    }
}
