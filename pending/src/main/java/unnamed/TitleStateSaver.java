/*
 * Stores the title string into the given z23 state under key v23.A when n0 is called.
 */
package unnamed;

public final class TitleStateSaver extends xy1 implements p23 {
    public String title;

    @Override
    public final void n0(z23 state) {
        String value = this.title;
        hh1[] properties = w23.a;
        y23 key = v23.A;
        hh1 property = w23.a[15];
        state.a(key, value);
    }
}
