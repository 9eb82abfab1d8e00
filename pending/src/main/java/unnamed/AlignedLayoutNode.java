/*
 * Holds two packed long inputs, constraints and alignment, and derives measuredWidth,
 * measuredHeight and measureResult from them; setConstraints and setAlignment store a changed
 * value, then call recalculate so the derived fields follow it.
 */
package unnamed;

public abstract class AlignedLayoutNode {
    public long alignment;
    public long constraints;
    public long measureResult;
    public int measuredHeight;
    public int measuredWidth;

    public AlignedLayoutNode() {
        long j = 0;
        this.constraints = j;
        this.alignment = di2.b;
        this.measureResult = j;
    }

    public abstract int measureIntrinsic(b7 alignmentLine);

    public abstract void placeAt(long j, float f, p01 block);

    public int getLowBits() {
        return (int) (this.constraints & 0xffffffffL);
    }

    public int getHighBits() {
        return (int) (this.constraints >> 32);
    }

    public final void recalculate() {
        // Width uses the signed high 32 bits of constraints together with two values read from
        // alignment; height repeats this with the low 32 bits.
        int r = DefaultsKt.r((int) (this.constraints >> 32), w90.k(this.alignment), w90.i(this.alignment));
        this.measuredWidth = r;
        int r2 = DefaultsKt.r((int) (this.constraints & 0xffffffffL), w90.j(this.alignment), w90.h(this.alignment));
        // Example for measureResult: width 100 against a constraint of 80 stores (100 - 80) / 2 =
        // 10 in the high half; a height difference of -5 truncates to -2, and the mask keeps its
        // sign bits out of the high half.
        this.measuredHeight = r2;
        // Half the clamping difference per axis: x in the high 32 bits, y in the low 32 bits
        this.measureResult = ((long) ((this.measuredWidth - (int) (this.constraints >> 32)) / 2) << 32)
                | (0xffffffffL & ((r2 - (int) (this.constraints & 0xffffffffL)) / 2));
    }

    public Object getParentData() {
        return null;
    }

    public final void setConstraints(long j) {
        if (uc1.a(this.constraints, j)) {
            return;
        }
        this.constraints = j;
        recalculate();
    }

    public final void setAlignment(long j) {
        if (w90.c(this.alignment, j)) {
            return;
        }
        this.alignment = j;
        recalculate();
    }
}
