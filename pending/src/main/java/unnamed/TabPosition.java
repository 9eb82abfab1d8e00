/*
 * Immutable tab measurement that holds the left edge, width and content width as floats. equals
 * compares each pair through DpUtils.isEqual rather than ==, and hashCode combines the three Float
 * hashes. toString also reports a right edge worked out as left plus width, which is not stored.
 */
package unnamed;

public final class TabPosition {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) other;
        float left = tabPosition.left;
        return DpUtils.isEqual(this.left, left) && DpUtils.isEqual(this.width, tabPosition.width)
                && DpUtils.isEqual(this.contentWidth, tabPosition.contentWidth);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.contentWidth) + HashUtils.mixFloat(this.width, Float.hashCode(this.left) * 31, 31);
    }

    @Override
    public final String toString() {
        float f = this.left;
        // Example: left 8 and width 40 print right as the formatted value of 48.
        return "TabPosition(left=" + DpUtils.format(f) + ", right=" + DpUtils.format(f + this.width) + ", width="
                + DpUtils.format(this.width) + ", contentWidth=" + DpUtils.format(this.contentWidth) + ")";
    }

    public final float left;
    public final float width;
    public final float contentWidth;

    public TabPosition(float left, float width, float contentWidth) {
      this.left = left;
      this.width = width;
      this.contentWidth = contentWidth;
    }
}
