/*
 * Parses and writes JSON with a single-pass recursive reader, plus lookup helpers that answer
 * null, zero or an empty container instead of throwing when a value has the wrong type.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (test host only): the minimal JSON reader and writer of the agent-server stand-in and of the Google sign-in
 * and Drive stand-in, JDK only.
 * Objects are LinkedHashMap, arrays ArrayList, numbers Long or Double, plus String, Boolean and null.
 */
public final class Json {
    private Json() {}

    public static Object parse(String text) {
        Reader r = new Reader(text);
        r.ws();
        Object value = r.value();
        r.ws();
        if (r.i != text.length()) throw r.fail("trailing text");
        return value;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    /** The object, or an empty one when o is no object. */
    public static Map<String, Object> m(Object o) {
        return o instanceof Map ? map(o) : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    public static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof String ? (String) v : null;
    }

    public static String str(Map<String, Object> m, String key, String fallback) {
        return str(m, key) != null ? str(m, key) : fallback;
    }

    static double d(Object v) {
        return v instanceof Number n ? n.doubleValue() : 0;
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static String write(Object value) {
        StringBuilder b = new StringBuilder();
        write(b, value);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else if (v instanceof Double d) {
            // Whole numbers are written without a fraction so that Long fields can read them.
            if (d == Math.rint(d) && Math.abs(d) < 1e15) b.append(d.longValue());
            else b.append(Double.isFinite(d) ? d.toString() : "null");
        } else if (v instanceof Map<?, ?> m) {
            b.append('{');
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (b.charAt(b.length() - 1) != '{') b.append(',');
                write(b, String.valueOf(e.getKey()));
                write(b.append(':'), e.getValue());
            }
            b.append('}');
        } else if (v instanceof List<?> l) {
            b.append('[');
            for (int i = 0; i < l.size(); i++) write(i > 0 ? b.append(',') : b, l.get(i));
            b.append(']');
        } else {
            b.append(v);
        }
    }

    private static final class Reader {
        final String s;
        int i;

        Reader(String s) {
            this.s = s;
        }

        IllegalArgumentException fail(String why) {
            return new IllegalArgumentException("Bad JSON at " + i + ": " + why);
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        boolean peek(char c) {
            ws();
            if (i >= s.length() || s.charAt(i) != c) return false;
            i++;
            return true;
        }

        Object value() {
            ws();
            if (i >= s.length()) throw fail("end of input");
            if (peek('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (peek('}')) return m;
                do {
                    ws();
                    if (i >= s.length() || s.charAt(i) != '"') throw fail("key expected");
                    String key = string();
                    if (!peek(':')) throw fail("':' expected");
                    m.put(key, value());
                } while (peek(','));
                if (!peek('}')) throw fail("'}' expected");
                return m;
            }
            if (peek('[')) {
                List<Object> l = new ArrayList<>();
                if (peek(']')) return l;
                do l.add(value()); while (peek(','));
                if (!peek(']')) throw fail("']' expected");
                return l;
            }
            if (s.charAt(i) == '"') return string();
            for (Object word : new Object[] {true, false, null}) {
                if (s.startsWith(String.valueOf(word), i)) {
                    i += String.valueOf(word).length();
                    return word;
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw fail("value expected");
            return n.matches("-?\\d{1,18}") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            StringBuilder b = new StringBuilder();
            i++;
            while (true) {
                if (i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                } else if (s.charAt(i) == 'u') {
                    b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else {
                    // An unknown escape such as \q yields the bare character here, whereas
                    // standard JSON rejects it.
                    char e = s.charAt(i++);
                    int k = "nrtbf".indexOf(e);
                    b.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : e);
                }
            }
        }
    }
}
