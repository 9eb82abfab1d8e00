/*
 * loadLong passes the store, true, false and a DaoQueryLambda built from the id with tag 10 to
 * dq2.D, and casts the result to Long.
 */
package unnamed;

public final class LongValueLookup {
    public final iu2 store;
    public final bi0 cache;

    public LongValueLookup(iu2 store) {
        this.store = store;
        this.cache = new bi0((byte)1);
    }

    public final Long loadLong(String id) {
        return (Long) dq2.D(this.store, true, false, new DaoQueryLambda(id, (byte) 10));
    }
}
