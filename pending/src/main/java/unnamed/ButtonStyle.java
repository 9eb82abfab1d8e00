/*
 * Immutable value holding a button's text, tags, color, two brushes, stroke width, radius,
 * elevation, line limit, gravity and four paddings, with equals and hashCode built from all
 * fourteen fields so styles can be compared by content.
 */
package unnamed;

import java.util.List;

public final class ButtonStyle extends StyleNode {
    public final String text;
    public final StyleBrush background;
    public final float strokeWidth;
    public final StyleBrush foreground;
    public final float radius;
    public final float elevation;
    public final int maxLines;
    public final int gravity;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final int color;
    public final List tags;

    /**
     * Parameter order differs from field declaration order: tags and color come second and third
     * here, so callers must follow this signature.
     */
    public ButtonStyle(String text, List tags, int color, StyleBrush background, float strokeWidth, StyleBrush foreground, float radius, float elevation, int maxLines, int gravity, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom) {
        this.text = text;
        this.tags = tags;
        this.color = color;
        this.background = background;
        this.strokeWidth = strokeWidth;
        this.foreground = foreground;
        this.radius = radius;
        this.elevation = elevation;
        this.maxLines = maxLines;
        this.gravity = gravity;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so any other StyleNode is never equal to a ButtonStyle.
        if (obj == null || ButtonStyle.class != obj.getClass()) {
            return false;
        }
        ButtonStyle buttonStyle = (ButtonStyle) obj;
        // text is dereferenced, so a null text throws NullPointerException here and in hashCode;
        // floats are compared with ==, so a NaN field never equals itself and 0.0f equals -0.0f.
        if (this.text.equals(buttonStyle.text) && Objects2.areEqual(this.background, buttonStyle.background) && this.strokeWidth == buttonStyle.strokeWidth && Objects2.areEqual(this.foreground, buttonStyle.foreground) && this.radius == buttonStyle.radius && this.elevation == buttonStyle.elevation && this.maxLines == buttonStyle.maxLines && this.gravity == buttonStyle.gravity && this.paddingStart == buttonStyle.paddingStart && this.paddingTop == buttonStyle.paddingTop && this.paddingEnd == buttonStyle.paddingEnd && this.paddingBottom == buttonStyle.paddingBottom && this.color == buttonStyle.color && Objects2.areEqual(this.tags, buttonStyle.tags)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from text and folds in each later field, multiplying by 31 between
        // steps; a null brush contributes 0.
        int iHashCode = this.text.hashCode() * 31;
        int tagsHash = ListHashing.listHash(this.tags, iHashCode, 31);
        StyleBrush backgroundBrush = this.background;
        int iHashCode2 = (tagsHash + (backgroundBrush != null ? backgroundBrush.hashCode() : 0)) * 31;
        int strokeHash = HashUtils.floatHash(this.strokeWidth, iHashCode2, 31);
        StyleBrush foregroundBrush = this.foreground;
        int iHashCode3 = (strokeHash + (foregroundBrush != null ? foregroundBrush.hashCode() : 0)) * 31;
        // The nested chain folds radius, elevation, maxLines, gravity and the start, top, end and
        // bottom paddings in that order, and color is added last without a further multiply.
        return Integer.hashCode(this.color) + HashUtils.floatHash(this.paddingBottom, HashUtils.floatHash(this.paddingEnd, HashUtils.floatHash(this.paddingTop, HashUtils.floatHash(this.paddingStart, HashUtils.intHash(this.gravity, HashUtils.intHash(this.maxLines, HashUtils.floatHash(this.elevation, HashUtils.floatHash(this.radius, iHashCode3, 31), 31), 31), 31), 31), 31), 31), 31);
    }
}
