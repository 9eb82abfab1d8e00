package unnamed;

import kotlin.jvm.functions.Function1;

/** Function1 under its merged name (a switch's change, a folder's opening). */
public interface p01 extends b11, Function1 {
}
