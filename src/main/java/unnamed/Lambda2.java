package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument lambda (kotlin Function2) under the install panel's name. */
public interface Lambda2 extends Function2 {
}
