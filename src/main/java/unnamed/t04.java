package unnamed;

import androidx.compose.runtime.State;

/** An Int state's value under its merged name. */
public final class t04 {
    public static Integer F(State state) {
        return (Integer) state.getValue();
    }
}
