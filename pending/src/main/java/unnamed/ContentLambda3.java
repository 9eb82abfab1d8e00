/*
 * Stores five values and, when invoked with a composer and a change mask, either forwards them to
 * uv0.c along with the composer and the constant 384, or calls R on the composer; both paths
 * return jt3.a.
 */
package unnamed;

public final class ContentLambda3 implements t01 {
    public final t01 first;
    public final t01 second;
    public final SettingsOptions third;
    public final t01 fourth;
    public final t01 fifth;

    public ContentLambda3(SettingsOptions first, SettingsOptions second, SettingsOptions third,
                          SettingsOptions fourth, SettingsOptions fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        l11 composer = (l11) p1;
        int changed = ((Number) p2).intValue();
        // O receives the mask's low bit and whether its low two bits differ from 2; for changed =
        // 2 that is (0, false), and for changed = 3 it is (1, true).
        if (composer.O((changed & 1), (changed & 3) != 2)) {
            t01 fifth = this.fifth;
            uv0.c(this.first, this.second, this.third, this.fourth, fifth,
                    composer, 384);
        } else {
            composer.R();
        }
        return jt3.a;
    }
}
