package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class ErrorReporter {
    /** The alignment kind of a spaced arrangement, under the name ChatOnboardingContent builds it by (see BorderStroke). */
    public final byte kind;

    public ErrorReporter(byte kind) {
        this.kind = kind;
    }

    /** An exhaustive when that matched no branch (kotlin.NoWhenBranchMatchedException). */
    public static void report() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
    public static void reportUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
    public static void throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
    public static void reportUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }
    public static void e(int index) {
        throw new UnknownFieldException(index);
    }
    public static void unexpectedIndex(int index) {
        throw new UnknownFieldException(index);
    }
    public static void reportUnknown(int index) {
        throw new UnknownFieldException(index);
    }
    public static void failNull(String message) {
        throw new IllegalStateException(message);
    }
    public static void noWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
    /** An exhaustive when over an enum's ordinal that matched no branch. */
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
    /** require(false) { message } */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A when over a sealed type that matched no branch. */
    public static void unexpectedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** An exhaustive when over an enum that matched no branch. */
    public static void reportUnknown() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** An exhaustive when that matched no branch. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
