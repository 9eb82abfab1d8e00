package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument lambda (kotlin Function2) under the git row's name. */
public interface Callback2 extends Function2 {
}
