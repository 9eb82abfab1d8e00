/*
 * Immutable holder of an optional span style and paragraph style with value semantics: equality
 * compares both fields through Objects2.equal, and hashCode combines the same two fields so equal
 * instances hash alike.
 */
package unnamed;

public final class PlatformTextStyle {
  public final ParagraphStyle paragraphStyle;
  public final SpanStyle spanStyle;

  /**
   * The constructor takes the span style first, while the fields are declared paragraph first.
   */
  public PlatformTextStyle(SpanStyle spanStyle, ParagraphStyle paragraphStyle) {
    this.spanStyle = spanStyle;
    this.paragraphStyle = paragraphStyle;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlatformTextStyle)) {
      return false;
    }
    PlatformTextStyle te = (PlatformTextStyle) other;
    if (!Objects2.equal(this.paragraphStyle, te.paragraphStyle)) {
      return false;
    }
    if (Objects2.equal(this.spanStyle, te.spanStyle)) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null field contributes 0, so a null span style with a paragraph hash of 7 gives 0 * 31 + 7
    // = 7.
    int result = (this.spanStyle != null ? this.spanStyle.hashCode() : 0) * 31;
    if (this.paragraphStyle != null) {
      return result + this.paragraphStyle.hashCode();
    }
    return result;
  }

  @Override
  public final String toString() {
    return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")";
  }
}
