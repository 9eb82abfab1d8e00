/*
 * Metrics record for one channel: two ca1 nodes named after the channel, four timestamps and five
 * state holders, all set up in the constructor.
 */
package unnamed;

public final class ChannelMetrics {
    public final ca1 sourceNode;
    public final ca1 targetNode;

    public long sourceStartTime;
    public long sourceEndTime;
    public long targetStartTime;
    public long targetEndTime;

    public final rf2 started;
    public final rf2 finished;
    public final nf2 progress;
    public final pf2 bytesTransferred;
    public final nf2 volume;

    public ChannelMetrics(String channelName) {
        // The node names add fixed suffixes, so a channel named "mix" gives "mix source" and "mix
        // target".
        String sourceName = channelName.concat(" source");
        this.sourceNode = new ca1(sourceName);
        String targetName = channelName.concat(" target");
        this.targetNode = new ca1(targetName);
        // All four timestamps start at -1; progress starts at 0, bytes at 0 and volume at 1.
        this.sourceStartTime = -1L;
        this.sourceEndTime = -1L;
        this.targetStartTime = -1L;
        this.targetEndTime = -1L;
        this.started = TextBoundaryFinder.K(Boolean.TRUE);
        this.finished = TextBoundaryFinder.K(Boolean.FALSE);
        this.progress = new nf2(0.0f);
        this.bytesTransferred = new pf2(0L);
        this.volume = new nf2(1.0f);
    }
}
