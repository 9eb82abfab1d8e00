/*
 * Android text span that sets a TextPaint's draw style on each draw-state update. A null paint is
 * skipped, and a style equal to vt0.a by ie1.m selects FILL. A df3 selects STROKE with its width,
 * miter, join and cap and no path effect; any other style calls j71.l() and returns.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final an0 style;

    public DrawStyleSpan(an0 drawStyle) {
        this.style = drawStyle;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        if (tp != null) {
            vt0 fill = vt0.a;
            an0 drawStyle = this.style;
            if (ie1.m(drawStyle, fill)) {
                tp.setStyle(Paint.Style.FILL);
                return;
            }
            if (!(drawStyle instanceof df3)) {
                j71.l();
                return;
            }
            tp.setStyle(Paint.Style.STROKE);
            df3 stroke = (df3) drawStyle;
            tp.setStrokeWidth(stroke.a);
            tp.setStrokeMiter(stroke.b);
            int i = stroke.d;
            // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code falls back
            // to MITER; caps map 0, 1 and 2 to BUTT, ROUND and SQUARE, with BUTT as the fallback.
            tp.setStrokeJoin(i == 0 ? Paint.Join.MITER : i == 1 ? Paint.Join.ROUND : i == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
            int i2 = stroke.c;
            tp.setStrokeCap(i2 == 0 ? Paint.Cap.BUTT : i2 == 1 ? Paint.Cap.ROUND : i2 == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            tp.setPathEffect(null);
        }
    }
}
