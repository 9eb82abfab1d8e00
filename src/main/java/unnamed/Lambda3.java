package unnamed;

import kotlin.jvm.functions.Function3;

/** A three-argument lambda (kotlin Function3) under the label's name. */
public interface Lambda3 extends Function3 {
}
