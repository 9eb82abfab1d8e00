/*
 * Four-argument function whose id byte picks between two selection builders. Id 0 asks a
 * LineReader for a range from an index to one end of the text. Any other id derives a new
 * SelectionSpan from a cursor's current selection and this span's start or end.
 */
package unnamed;

public final class RangeMapper implements ComposeFunction4 {
    public final byte $id;
    public final SelectionSpan span;

    public RangeMapper(SelectionSpan span, byte id) {
        $id = id;
        this.span = span;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.$id;
        SelectionSpan span = this.span;
        switch (b) {
            case 0: {
                LineReader reader = (LineReader) obj;
                boolean reversed = (Boolean) obj2;
                int i = (Integer) obj3;
                ((Boolean) obj4).getClass();
                boolean crossed = span.handlesCrossed;
                // With text length 10 and index 4, reversed and crossed selects (4, 0), reversed
                // alone (4, 10), crossed alone (10, 4), and neither (0, 4).
                return reversed ? crossed ? reader.select(i, 0) : reader.select(i, reader.layout.input.text.value.length())
                        : crossed ? reader.select(reader.layout.input.text.value.length(), i) : reader.select(0, i);
            }
            default: {
                SelectionCursor cursor = (SelectionCursor) obj;
                boolean accEnd = (Boolean) obj2;
                ((Integer) obj3).getClass();
                boolean crossed = (Boolean) obj4;
                SelectionSpan current = cursor.currentSelection();
                SelectionSpan selection;
                // With no current selection the result is null.
                if (current != null) {
                    Position end = current.end;
                    Position start = current.start;
                    if (accEnd) {
                        Position newStart = span.start;
                        // A crossed span keeps the opposite side of the current selection and is
                        // marked crossed; otherwise the matching side is kept and the flag is
                        // false.
                        selection = crossed ? new SelectionSpan(newStart, start, true) : new SelectionSpan(newStart, end, false);
                    } else {
                        Position newEnd = span.end;
                        selection = crossed ? new SelectionSpan(end, newEnd, true) : new SelectionSpan(start, newEnd, false);
                    }
                } else {
                    selection = null;
                }
                return selection;
            }
        }
    }
}
