/*
 * Wraps a PathMeasure to copy the part of a path between two distances into a destination path.
 */
package unnamed;

import android.graphics.PathMeasure;

public final class PathMeasurer {
    public final PathMeasure measure;

    public PathMeasurer(PathMeasure measure) {
        this.measure = measure;
    }

    public final void getSegment(float start, float end, PathHolder destination) {
        // Passing true makes the copied segment begin with a move to its start point.
        measure.getSegment(start, end, destination.path, true);
    }
}
