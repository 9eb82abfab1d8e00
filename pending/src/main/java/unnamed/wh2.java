package unnamed;

/**
 * Plain mutable holder for three fields, recomposer, index and composer, with no methods.
 */
public final class wh2 {
    public r2 recomposer;
    public int index;
    public o2 composer;
}
