/*
 * Runs one connection attempt as a named task and hands its result to a race. Any throwable from
 * attempt is wrapped in a ConnectResult. The result is delivered only while the race still lists
 * this plan in inFlight; otherwise it is dropped.
 */
package unnamed;

public final class ResultTask extends NamedTask {
    public final ConnectPlan source;
    public final ConnectRace sink;

    public ResultTask(String name, ConnectPlan source, ConnectRace sink) {
        super(name, true);
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final long run() {
        try {
            ConnectPlan plan = this.source;
            ConnectResult result;
            try {
                result = plan.attempt();
            } catch (Throwable th) {
                result = new ConnectResult(plan, th, 2);
            }
            ConnectRace race = this.sink;
            if (race.inFlight.contains(plan)) {
                race.results.put(result);
            }
            // Returned on every path that does not throw.
            return -1L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions (such as an interrupted put) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
