/*
 * State that never has a failure; its only data is whether it is active, and toString renders
 * Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements StateContract {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final Failure getFailure() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Empty{").append(this.active ? "Active" : "New").append('}').toString();
    }
}
