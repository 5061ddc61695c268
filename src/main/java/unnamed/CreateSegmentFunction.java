/*
 * A single shared two-argument function, CREATE_SEGMENT, that builds a new ChannelSegment from a
 * numeric id and the previous segment, giving the new segment that segment's list.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class CreateSegmentFunction extends ok implements Function2 {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed, and any Number is accepted and narrowed to long.
        long segmentId = ((Number)id).longValue();
        ChannelSegment segment = (ChannelSegment)previous;
        ChannelSegment nullSegment = ChannelSegments.NULL_SEGMENT;
        // A null previous segment or a null list on it throws here, before any segment is built.
        return new ChannelSegment(segmentId, segment, Objects.requireNonNull(segment.list), 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
