package unnamed;

/** String concatenation of three or four parts. */
public final class TextConcat {
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static String concat(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }
}
