// Part of the stand-in for the app's backend (see StubServer): its JSON reader and writer.
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tiny JSON reader/writer: objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    /** Parses text; throws IllegalArgumentException on bad input. */
    static Object parse(String text) {
        Json p = new Json(text);
        try {
            Object v = p.value();
            if (p.skip() == p.s.length()) return v;
        } catch (IndexOutOfBoundsException e) {
            // the text ended too early
        }
        throw new IllegalArgumentException("bad JSON at " + p.i);
    }

    private int skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; return i; }

    private char next(String allowed) {
        char c = s.charAt(skip());
        if (allowed.indexOf(c) < 0) throw new IllegalArgumentException("bad JSON at " + i);
        i++;
        return c;
    }

    private Object value() {
        char c = s.charAt(skip());
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            if (s.charAt(skip()) == '}') { i++; return m; }
            do {
                if (s.charAt(skip()) != '"') throw new IllegalArgumentException("bad JSON at " + i);
                String k = string();
                next(":");
                m.put(k, value());
            } while (next(",}") == ',');
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            if (s.charAt(skip()) == ']') { i++; return l; }
            do l.add(value()); while (next(",]") == ',');
            return l;
        }
        if (c == '"') return string();
        for (Object lit : new Object[]{true, false, null})
            if (s.startsWith(String.valueOf(lit), i)) { i += String.valueOf(lit).length(); return lit; }
        int b = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(b, i); // NumberFormatException is an IllegalArgumentException
        // Unlike standard JSON, any run of sign, digit, dot and exponent characters is read, so
        // "+1", ".5" and "01" are accepted. Up to 18 digits always fit a long, so "01" becomes
        // Long 1. Longer or fractional text becomes Double. An empty run throws
        // NumberFormatException.
        return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        i++;
        for (char c; (c = s.charAt(i++)) != '"'; ) {
            if (c != '\\') { b.append(c); continue; }
            // Unlike standard JSON, an unknown escape gives the escaped character itself (\q gives
            // q), and raw control characters are kept.
            char e = s.charAt(i++);
            int k = "nrtbf".indexOf(e);
            if (k >= 0) b.append("\n\r\t\b\f".charAt(k));
            else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
            else b.append(e);
        }
        return b.toString();
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                quote(b.append(sep), String.valueOf(e.getKey()));
                write(b.append(':'), e.getValue());
                sep = ",";
            }
            b.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof Collection) {
            String sep = "[";
            for (Object o : (Collection<?>) v) { write(b.append(sep), o); sep = ","; }
            b.append(sep.equals("[") ? "[]" : "]");
        } else if (v == null || v instanceof Number || v instanceof Boolean) b.append(v);
        else quote(b, v.toString());
    }

    /** Appends a JSON string literal; '<' is escaped so the text is also safe inside HTML script. */
    static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            int k = "\"\\\n\r\t".indexOf(c);
            if (k >= 0) b.append('\\').append("\"\\nrt".charAt(k));
            else if (c < 0x20 || c == '<') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }

    /** Builds an object from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
