/*
 * Function reference that builds the next channel segment. apply takes a segment id and the
 * previous segment, and returns a new segment linked to that previous one and sharing its channel.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends FunctionReferenceBase implements Function2 {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1);

    @Override
    public final Object apply(Object value, Object value2) {
        long longValue = ((Number) value).longValue();
        ChannelSegment previous = (ChannelSegment) value2;
        ChannelSegment nullSegment = ChannelSegments.NULL_SEGMENT;
        // If the previous segment's channel is null, requireNonNull throws NullPointerException
        // before any segment is built.
        return new ChannelSegment(longValue, previous, Objects.requireNonNull(previous.channel), 0);
    }

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
