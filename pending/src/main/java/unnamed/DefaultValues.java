/*
 * Builds a fixed map from nine ScopeUtils keys to Float defaults once, when the class loads.
 */
package unnamed;

import java.util.Map;

public abstract class DefaultValues {
    /**
     * Each ChatError pairs a key with its default: six keys get 1.0, pairLeftA gets 0.01, and
     * pairLeftD and pairLeftG get 0.4.
     */
    public static final Map DEFAULT_VALUES = MapUtils.mapOf(new ChatError[]{
            new ChatError(ScopeUtils.pairLeftB, Float.valueOf(1.0f)),
            new ChatError(ScopeUtils.pairLeftI, Float.valueOf(1.0f)),
            new ChatError(ScopeUtils.pairLeftH, Float.valueOf(1.0f)),
            new ChatError(ScopeUtils.pairLeftA, Float.valueOf(0.01f)),
            new ChatError(ScopeUtils.pairLeftJ, Float.valueOf(1.0f)),
            new ChatError(ScopeUtils.pairLeftE, Float.valueOf(1.0f)),
            new ChatError(ScopeUtils.pairLeftF, Float.valueOf(1.0f)),
            new ChatError(ScopeUtils.pairLeftD, Float.valueOf(0.4f)),
            new ChatError(ScopeUtils.pairLeftG, Float.valueOf(0.4f))
    });
}
