/*
 * Concrete LabeledCorner passing its corner value and two strings unchanged to the superclass.
 */
package unnamed;

public final class SimpleLabeledCorner extends LabeledCorner {
    public SimpleLabeledCorner(int corner, String l, String t) {
        super(corner, l, t);
    }
}
