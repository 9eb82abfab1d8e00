package unnamed;

import kotlin.jvm.functions.Function0;

/** Function0 under its merged name (a settings row's tap). */
public interface e01 extends b11, Function0 {
}
