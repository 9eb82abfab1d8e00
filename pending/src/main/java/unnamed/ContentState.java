/*
 * Holds the account, source, filter, sort and query that define a content view, plus a dirty flag.
 * The constructor starts the flag at true and lastUpdate at zero. update compares candidate values
 * with the current ones and sets the flag only when something differs.
 */
package unnamed;

public final class ContentState {
    public Account accountId;
    public final DirtyFlag dirty;
    public Filter filterId;
    public long lastUpdate;
    public Object query;
    public TextStyle sort;
    public Density sourceId;

    public ContentState(Account account, Density density, Filter filter, TextStyle textStyle, Object obj) {
        this.accountId = account;
        this.sourceId = density;
        this.filterId = filter;
        this.sort = textStyle;
        this.query = obj;
        // Starts as TRUE, so the state reads as changed before any update has run.
        this.dirty = WindowController.createState(Boolean.TRUE);
        this.lastUpdate = 0L;
    }

    /**
     * Bits of i choose which arguments are dropped in favour of the current values: bit 1 keeps
     * the account, bit 2 keeps the source and bit 8 keeps the sort. For example, i = 9 keeps the
     * account and the sort and takes only the new density.
     */
    public static void update(ContentState contentState, Account account, Density density, TextStyle textStyle, int i) {
        if ((i & 1) != 0) {
            account = contentState.accountId;
        }
        if ((i & 2) != 0) {
            density = contentState.sourceId;
        }
        // The filter and query always come from the current state, so this method never changes
        // the filter.
        Filter filter2 = contentState.filterId;
        if ((i & 8) != 0) {
            textStyle = contentState.sort;
        }
        Object obj = contentState.query;
        Account account3 = contentState.accountId;
        DirtyFlag dirtyFlag = contentState.dirty;
        // The account is compared by reference; density, filter and sort are compared with
        // Objects2.equal.
        if (account == account3 && Objects2.equal(density, contentState.sourceId) && Objects2.equal(filter2, contentState.filterId) && Objects2.equal(textStyle, contentState.sort)) {
            if (Objects2.equal(obj, contentState.query)) {
                return;
            }
            contentState.query = obj;
            dirtyFlag.setValue(Boolean.TRUE);
            return;
        }
        // Any difference among the four compared fields replaces all of them and marks the state
        // dirty; query is left as it is.
        contentState.accountId = account;
        contentState.sourceId = density;
        contentState.filterId = filter2;
        contentState.sort = textStyle;
        dirtyFlag.setValue(Boolean.TRUE);
    }
}
