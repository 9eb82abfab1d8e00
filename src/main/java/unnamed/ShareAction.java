/*
 * Lists two actions, SAVE and SHARE, in that order, so SAVE has ordinal 0 and SHARE has ordinal 1.
 */
package unnamed;

public enum ShareAction {
    SAVE,
    SHARE;
}
