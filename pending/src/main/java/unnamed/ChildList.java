/*
 * A list that also exposes a separate list through children().
 */
package unnamed;

import java.util.List;

public interface ChildList extends List {
    List children();
}
