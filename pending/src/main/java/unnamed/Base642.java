package unnamed;

public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // initialises the byte string class before the alphabets are built
        ju byteString = ju.i;
        STANDARD_ALPHABET = ya.h("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").f;
        // the URL-safe alphabet is encoded as well but not kept
        ya.h("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
