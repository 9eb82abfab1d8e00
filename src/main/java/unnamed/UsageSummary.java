/*
 * Immutable aggregate of usage statistics: counts of sessions, subagents, prompts and steps, five
 * token totals, a cost, counts of active days and streak, optional tool-call figures, an optional
 * time range in milliseconds, and a list of models. equals, hashCode and toString each cover all
 * seventeen fields in declaration order, so a new field has to be added to all three to keep them
 * consistent.
 */
package unnamed;

import java.util.List;

public final class UsageSummary {
    public final int sessions;
    public final int subagents;
    public final int prompts;
    public final int steps;
    public final long inputTokens;
    public final long outputTokens;
    public final long reasoningTokens;
    public final long cacheReadTokens;
    public final long cacheWriteTokens;
    public final double cost;
    public final int activeDays;
    public final int streak;
    /**
     * A boxed Integer can be null, which keeps an absent tool count distinct from zero; hashCode
     * maps null to 0 for this field and for toolFailures.
     */
    public final Integer toolCalls;
    public final Integer toolFailures;
    /**
     * fromMillis and toMillis are nullable Longs that bound the summarized range, and each is
     * null-checked separately in hashCode.
     */
    public final Long fromMillis;
    public final Long toMillis;
    /**
     * models must not be null, because equals and hashCode call methods on it directly.
     */
    public final List models;

    /**
     * Stores every argument as given, with no validation or copying, so the caller's models list
     * object is the one held here.
     */
    public UsageSummary(int sessions, int subagents, int prompts, int steps,
                        long inputTokens, long outputTokens, long reasoningTokens,
                        long cacheReadTokens, long cacheWriteTokens, double cost,
                        int activeDays, int streak, Integer toolCalls,
                        Integer toolFailures, Long fromMillis, Long toMillis,
                        List models) {
        this.sessions = sessions;
        this.subagents = subagents;
        this.prompts = prompts;
        this.steps = steps;
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.reasoningTokens = reasoningTokens;
        this.cacheReadTokens = cacheReadTokens;
        this.cacheWriteTokens = cacheWriteTokens;
        this.cost = cost;
        this.activeDays = activeDays;
        this.streak = streak;
        this.toolCalls = toolCalls;
        this.toolFailures = toolFailures;
        this.fromMillis = fromMillis;
        this.toMillis = toMillis;
        this.models = models;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UsageSummary)) return false;
        UsageSummary other = (UsageSummary) obj;
        // Compares primitives with ==, cost with Double.compare (which treats NaN as equal to NaN
        // and 0.0 as different from -0.0, matching Double.hashCode), the nullable boxed fields
        // through Objects2.equal, and models through List.equals.
        return this.sessions == other.sessions
                && this.subagents == other.subagents
                && this.prompts == other.prompts
                && this.steps == other.steps
                && this.inputTokens == other.inputTokens
                && this.outputTokens == other.outputTokens
                && this.reasoningTokens == other.reasoningTokens
                && this.cacheReadTokens == other.cacheReadTokens
                && this.cacheWriteTokens == other.cacheWriteTokens
                && Double.compare(this.cost, other.cost) == 0
                && this.activeDays == other.activeDays
                && this.streak == other.streak
                && Objects2.equal(this.toolCalls, other.toolCalls)
                && Objects2.equal(this.toolFailures, other.toolFailures)
                && Objects2.equal(this.fromMillis, other.fromMillis)
                && Objects2.equal(this.toMillis, other.toMillis)
                && this.models.equals(other.models);
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running hash with multiplier 31 in declaration order; the int
        // fields go through HashUtils.mixInt and the long token totals through ArcPaths.mixLong.
        int result = Integer.hashCode(this.sessions);
        int result2 = HashUtils.mixInt(this.subagents, result * 31, 31);
        result = HashUtils.mixInt(this.prompts, result2, 31);
        result2 = HashUtils.mixInt(this.steps, result, 31);
        result = ArcPaths.mixLong(result2, 31, this.inputTokens);
        result2 = ArcPaths.mixLong(result, 31, this.outputTokens);
        result = ArcPaths.mixLong(result2, 31, this.reasoningTokens);
        result2 = ArcPaths.mixLong(result, 31, this.cacheReadTokens);
        result = ArcPaths.mixLong(result2, 31, this.cacheWriteTokens);
        // cost is folded in directly with Double.hashCode, and the sum is multiplied by 31 before
        // the next field.
        result2 = (Double.hashCode(this.cost) + result) * 31;
        result = HashUtils.mixInt(this.activeDays, result2, 31);
        result2 = HashUtils.mixInt(this.streak, result, 31);
        // Each nullable field adds 0 when null; for example, with toolCalls null, result3 is just
        // result2 * 31.
        int result3 = (result2 + (this.toolCalls == null ? 0 : this.toolCalls.hashCode())) * 31;
        int result4 = (result3 + (this.toolFailures == null ? 0 : this.toolFailures.hashCode())) * 31;
        result = (result4 + (this.fromMillis == null ? 0 : this.fromMillis.hashCode())) * 31;
        result2 = (result + (this.toMillis == null ? 0 : this.toMillis.hashCode())) * 31;
        // models is added last, with no trailing multiply.
        return this.models.hashCode() + result2;
    }

    @Override
    public final String toString() {
        // Produces text of the form UsageSummary(sessions=..., ..., models=...), and StringBuilder
        // prints any null nullable field as the word null.
        StringBuilder sb = new StringBuilder("UsageSummary(sessions=");
        sb.append(this.sessions);
        sb.append(", subagents=");
        sb.append(this.subagents);
        sb.append(", prompts=");
        sb.append(this.prompts);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(", inputTokens=");
        sb.append(this.inputTokens);
        sb.append(", outputTokens=");
        sb.append(this.outputTokens);
        sb.append(", reasoningTokens=");
        sb.append(this.reasoningTokens);
        sb.append(", cacheReadTokens=");
        sb.append(this.cacheReadTokens);
        sb.append(", cacheWriteTokens=");
        sb.append(this.cacheWriteTokens);
        sb.append(", cost=");
        sb.append(this.cost);
        sb.append(", activeDays=");
        sb.append(this.activeDays);
        sb.append(", streak=");
        sb.append(this.streak);
        sb.append(", toolCalls=");
        sb.append(this.toolCalls);
        sb.append(", toolFailures=");
        sb.append(this.toolFailures);
        sb.append(", fromMillis=");
        sb.append(this.fromMillis);
        sb.append(", toMillis=");
        sb.append(this.toMillis);
        sb.append(", models=");
        sb.append(this.models);
        sb.append(")");
        return sb.toString();
    }
}
