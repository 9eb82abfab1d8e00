/*
 * Supplies insets whose four edges are read on each call from an IntBox kept in an observable
 * state. Replacing the box through setRect therefore changes every later edge read, and the
 * density and direction arguments are ignored.
 */
package unnamed;

// Insets backed by an observable rectangle and labelled by name in toString.
public final class NamedInsets implements InsetsProvider {

    public final String name;
    public final ObservableState state;

    public final IntBox getRect() {
        return (IntBox) state.getValue();
    }

    public final void setRect(IntBox rect) {
        state.setValue(rect);
    }

    @Override
    public final int getLeft(vh0 density, Direction direction) {
        return getRect().left;
    }

    @Override
    public final int getTop(vh0 density) {
        return getRect().top;
    }

    @Override
    public final int getRight(vh0 density, Direction direction) {
        return getRect().right;
    }

    @Override
    public final int getBottom(vh0 density) {
        return getRect().bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only the current rectangles are compared; the names play no part in equality.
        return (obj instanceof NamedInsets) && Objects2.equal(getRect(), ((NamedInsets) obj).getRect());
    }

    @Override
    public final int hashCode() {
        // The hash comes from the name alone, so it stays the same when the rectangle is replaced.
        return name.hashCode();
    }

    @Override
    public final String toString() {
        int left = getRect().left;
        int top = getRect().top;
        int right = getRect().right;
        int bottom = getRect().bottom;
        // For a name "bars" and a box with top 24 and the other edges 0, this gives "bars(left=0,
        // top=24, right=0, bottom=0)".
        return new StringBuilder(name).append("(left=").append(left).append(", top=").append(top).append(", right=").append(right).append(", bottom=").append(bottom).append(")").toString();
    }

    public NamedInsets(IntBox initial, String name) {
        this.name = name;
        // The initial box is wrapped once here, and every getter reads it back through getRect.
        this.state = TextBoundaryFinder.stateOf(initial);
    }
}
