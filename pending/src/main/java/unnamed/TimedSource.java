package unnamed;

public interface TimedSource {

    boolean isReady();

    Object getAt(long t);

    long getDuration();

    Object getCurrent();

    /**
     * True once {@code time} has reached {@link #getDuration()}.
     */
    default boolean isAfter(long time) {
        // Inclusive: a time equal to the duration already counts as after.
        return time >= getDuration();
    }

    VectorValue getNext(long time);

    ValueConverter getClock();
}
