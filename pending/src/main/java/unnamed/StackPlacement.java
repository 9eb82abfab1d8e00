/*
 * Works as the placement callback of a layout: given a placement scope, it places up to three
 * items and returns unit. The first item always goes at x 0 and firstY. The second and third are
 * placed only when non-null, each at its own offsets.
 */
package unnamed;

/** Places a required item at the origin and up to two optional items at given offsets. */
public final class StackPlacement implements Lambda1 {
    public final PlacedItem first;
    public final int firstY;
    public final PlacedItem second;
    public final int secondX;
    public final int secondY;
    public final PlacedItem third;
    public final int thirdX;
    public final int thirdY;

    public StackPlacement(PlacedItem first, int firstY, PlacedItem second, int secondX, int secondY, PlacedItem third,
            int thirdX, int thirdY) {
        this.first = first;
        this.firstY = firstY;
        this.second = second;
        this.secondX = secondX;
        this.secondY = secondY;
        this.third = third;
        this.thirdX = thirdX;
        this.thirdY = thirdY;
    }

    @Override
    public final Object invoke(Object o) {
        PlacementScope scope = (PlacementScope) o;
        // The first item is placed with no null check, so it must not be null.
        PlacementScope.place(scope, first, 0, firstY);
        PlacedItem second = this.second;
        // A null second item is skipped, which leaves secondX and secondY unused.
        if (second != null) {
            PlacementScope.place(scope, second, secondX, secondY);
        }
        PlacedItem third = this.third;
        // A null third item is skipped in the same way.
        if (third != null) {
            PlacementScope.place(scope, third, thirdX, thirdY);
        }
        return UnitResult.INSTANCE;
    }
}
