/*
 * IdentifierBase subclass that exposes one shared EMPTY instance, built with a null string and
 * byte 2.
 */
package unnamed;

public final class EmptyIdentifier extends IdentifierBase {
    public static final EmptyIdentifier EMPTY;

    static {
        EMPTY = new EmptyIdentifier(null, (byte) 2);
    }

    public EmptyIdentifier(String str, byte b) {
        super(str, b);
    }
}
