package unnamed;

public final class TwoArgAction implements t01 {
    public final byte $id;
    public final String name;
    public final yy1 target;

    public TwoArgAction(String str, yy1 modifier, int i, byte b) {
        this.$id = b;
        this.name = str;
        this.target = modifier;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        byte b = this.$id;
        jt3 unit = jt3.a;
        yy1 modifier = this.target;
        String str = this.name;
        switch (b) {
            case 0:
                l11 composer = (l11) obj;
                TextContentViews.textContent(str, modifier, composer, it0.Q(49));
                return unit;
            case 1:
                l11 composer2 = (l11) obj;
                TextContentViews.textContent(str, modifier, composer2, it0.Q(49));
                return unit;
            case 2:
                l11 composer3 = (l11) obj;
                DiffViews.renderPatch(str, modifier, composer3, it0.Q(1));
                return unit;
            default:
                l11 composer4 = (l11) obj;
                DiffViews.renderPatch(str, modifier, composer4, it0.Q(1));
                return unit;
        }
    }
}
