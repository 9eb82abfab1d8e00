/*
 * A final BottomSheetBase subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultBottomSheet extends BottomSheetBase {}
