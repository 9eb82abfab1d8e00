package unnamed;

// Function reference to createSegment: builds a semaphore segment from its id and the previous segment.
public final class SegmentCreator extends e11 implements t01 {
    /**
     * Arity 2 matches g, which receives the segment id and the previous segment.
     */
    public static final SegmentCreator createSegmentFunction = new SegmentCreator(2, f33.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The id arrives boxed and is unboxed to a long.
        long id = ((Number) obj).longValue();
        g33 previous = (g33) obj2;
        int segmentSize = f33.a;
        return new g33(id, previous, 0);
    }
}
