package unnamed;

/** kotlin.Function under its merged name: the common type of the lambdas a decompiled body keeps in one field. */
public interface b11 {
}
