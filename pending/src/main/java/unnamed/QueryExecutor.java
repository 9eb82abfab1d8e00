/*
 * Runs a query string through dq2.D against the held database, passing the flags true and false,
 * and returns the result cast to a List.
 */
package unnamed;

import java.util.List;

public final class QueryExecutor {
    public final iu2 database;
    public final bi0 mutex;

    public QueryExecutor(iu2 database) {
        this.database = database;
        mutex = new bi0((byte) 0);
    }

    public final List query(String query) {
        query.getClass();
        return (List) dq2.D(database, true, false, new dm(query, (byte) 4));
    }
}
