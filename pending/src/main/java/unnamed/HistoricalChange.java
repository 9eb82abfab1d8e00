/*
 * Immutable snapshot of five values whose toString formats position and panOffset through m72.g
 * and prints uptimeMillis and scaleFactor as they are.
 */
package unnamed;

public final class HistoricalChange {
    public final long downTime;
    public final long panOffset;
    public final float scaleFactor;
    public final long position;
    public final long uptimeMillis;

    /**
     * Arguments come in a different order from the field declarations.
     */
    public HistoricalChange(long uptimeMillis, long position, float scaleFactor, long panOffset, long downTime) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        this.downTime = downTime;
    }

    @Override
    public final String toString() {
        // downTime is left out of the text.
        String positionText = m72.g(this.position);
        String panOffsetText = m72.g(this.panOffset);
        return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + positionText + ", scaleFactor=" + this.scaleFactor + ", panOffset=" + panOffsetText + ")";
    }
}
