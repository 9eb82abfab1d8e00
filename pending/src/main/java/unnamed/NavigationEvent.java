/*
 * Immutable value object for one gesture sample: the swipe edge, progress, touch position and
 * frame time, with value equality and a readable string.
 */
package unnamed;

public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    public NavigationEvent(final int swipeEdge, final float progress, final float touchX, final float touchY, final long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        final NavigationEvent event = (NavigationEvent) other;
        // Floats are compared with ==, so an event holding NaN in any float field equals nothing
        // but itself, and only through the identity check above.
        return this.touchX == event.touchX
                && this.touchY == event.touchY
                && this.progress == event.progress
                && this.swipeEdge == event.swipeEdge
                && this.frameTimeMillis == event.frameTimeMillis;
    }

    @Override
    public int hashCode() {
        // Folds touchX, touchY, progress and swipeEdge, in that order, through the HashUtils
        // helpers with multiplier 31, then adds the Long hash of the frame time; it uses the same
        // five fields as equals.
        return Long.hashCode(this.frameTimeMillis)
                + HashUtils.addIntHash(this.swipeEdge, HashUtils.addFloatHash(this.progress, HashUtils.addFloatHash(this.touchY, Float.hashCode(this.touchX) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }
}
