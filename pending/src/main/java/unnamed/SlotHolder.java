/*
 * Mutable holder grouping a payload, a list of entries and a state.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotHolder {
    public Object payload;
    public ArrayList entries;
    public SlotState state;
}
