/*
 * Pulls the platform Canvas out of a DrawSurface, which must be a DrawContextImpl; EmptyCanvas is
 * a shared blank Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasAccess {
    public static final Canvas EmptyCanvas = new Canvas();

    public static final Canvas getCanvas(DrawSurface surface) {
        surface.getClass();
        return ((DrawContextImpl) surface).canvas;
    }
}
