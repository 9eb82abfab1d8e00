package unnamed;

import kotlin.jvm.functions.Function3;

/** Function3 under its merged name (a content slot with its scope). */
public interface u01 extends b11, Function3 {
}
