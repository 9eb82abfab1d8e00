/*
 * Single-argument function whose behavior in j is chosen by the kind byte, each branch casting
 * target and the argument to the types it needs. The no-argument constructor picks kind 4 and
 * leaves target null, which branch 4 checks for.
 */
package unnamed;

import android.view.KeyEvent;

public final class SwitchLambda implements p01 {
    public final byte kind;
    public Object target;

    public SwitchLambda() {
        this.kind = (byte) 4;
    }

    @Override
    public final Object j(Object obj) {
        byte kind = this.kind;
        boolean z = false;
        jt3 unit = jt3.a;
        switch (kind) {
            case 0:
                // The element is fetched and discarded, and null, not unit, is returned.
                int index = ((Number) obj).intValue();
                ((IndexedCollection) this.target).get(index);
                return null;
            case 1:
                bi2.l((bi2) obj, (ci2) this.target, 0, 0);
                return unit;
            case 2:
                // Branches 2 and 3 ignore the Throwable they receive.
                Throwable th = (Throwable) obj;
                ((kv) this.target).cancel();
                return unit;
            case 3:
                Throwable th2 = (Throwable) obj;
                ((jv) this.target).i(unit);
                return unit;
            case 4:
                boolean enabled = ((Boolean) obj).booleanValue();
                ToolbarState toolbarState = (ToolbarState) this.target;
                if (toolbarState != null) {
                    toolbarState.enabled = enabled;
                }
                return unit;
            case 5:
                KeyEvent keyEvent = ((nh1) obj).a;
                z13 selection = (z13) this.target;
                // Returns true only when th1.a.t maps the key event to mh1.COPY, after calling
                // selection.e; any other key gives false.
                if (th1.a.t(keyEvent) == mh1.COPY) {
                    selection.e();
                    z = true;
                }
                return Boolean.valueOf(z);
            case 6:
                Throwable th3 = (Throwable) obj;
                SessionHolder sessionHolder = (SessionHolder) this.target;
                jv continuation = sessionHolder.job;
                if (continuation != null) {
                    continuation.o(th3);
                }
                // job is cleared even when it was already null, so later calls skip o.
                sessionHolder.job = null;
                return unit;
            // Kinds 7 and up, and negative kinds, land here; both paths return unit, and the call
            // happens only when node.C() is true.
            default:
                float[] matrix = ((at1) obj).a;
                xi1 node = (xi1) this.target;
                if (node.C()) {
                    tv0.j(node).H(node, matrix);
                    return unit;
                }
                return unit;
        }
    }

    public SwitchLambda(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }
}
