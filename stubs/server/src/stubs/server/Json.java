/*
 * Part of the stand-in for the app's API server (for development and tests only).
 * A tiny JSON reader and writer: objects are LinkedHashMap, arrays ArrayList, numbers Long or
 * Double, plus String, Boolean and null.
 */
package stubs.server;

import java.util.*;

final class Json {
  private final String s;
  private int i;

  private Json(String s) { this.s = s; }

  static Object parse(String text) {
    Json p = new Json(text);
    Object v = p.value();
    p.ws();
    if (p.i != text.length()) throw p.error("trailing characters");
    return v;
  }

  private IllegalArgumentException error(String what) {
    return new IllegalArgumentException("Bad JSON at character " + i + ": " + what);
  }

  private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

  /** Skips blanks, then returns the next character without taking it. */
  private char peek() {
    ws();
    if (i >= s.length()) throw error("unexpected end");
    return s.charAt(i);
  }

  private void expect(char c) {
    if (peek() != c) throw error("expected '" + c + "'");
    i++;
  }

  private Object value() {
    char c = peek();
    if (c == '{') {
      Map<String, Object> m = new LinkedHashMap<>();
      i++;
      if (peek() == '}') { i++; return m; }
      do {
        String k = string();
        expect(':');
        m.put(k, value());
      } while (comma('}'));
      return m;
    }
    if (c == '[') {
      List<Object> l = new ArrayList<>();
      i++;
      if (peek() == ']') { i++; return l; }
      do l.add(value()); while (comma(']'));
      return l;
    }
    if (c == '"') return string();
    for (Object literal : new Object[] {true, false, null}) {
      if (s.startsWith(String.valueOf(literal), i)) { i += String.valueOf(literal).length(); return literal; }
    }
    int start = i;
    while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
    String n = s.substring(start, i);
    if (n.isEmpty()) throw error("unexpected character");
    // Unlike standard JSON, this parser accepts a leading plus sign or leading zeros: "007" gives
    // Long 7 and "+5" gives Double 5.0.
    return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
  }

  /** After an element: true on ',', false on the closing character. */
  private boolean comma(char close) {
    if (peek() == ',') { i++; return true; }
    expect(close);
    return false;
  }

  private String string() {
    expect('"');
    StringBuilder b = new StringBuilder();
    for (char c; (c = next()) != '"'; ) {
      if (c != '\\') { b.append(c); continue; }
      char e = next();
      // Standard JSON rejects both of these cases, but this parser accepts them: a backslash
      // before a character outside these escapes and u just keeps that character, so backslash-x
      // gives x, and raw control characters pass through unchanged.
      int at = "nrtbf".indexOf(e);
      if (at >= 0) b.append("\n\r\t\b\f".charAt(at));
      else if (e != 'u') b.append(e);
      else if (i + 4 > s.length()) throw error("bad \\u escape");
      else { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
    }
    return b.toString();
  }

  private char next() {
    if (i >= s.length()) throw error("unterminated string");
    return s.charAt(i++);
  }

  static String write(Object v) {
    StringBuilder b = new StringBuilder();
    write(b, v);
    return b.toString();
  }

  private static void write(StringBuilder b, Object v) {
    if (v == null || v instanceof Number || v instanceof Boolean) {
      b.append(v);
    } else if (v instanceof Map) {
      String sep = "{";
      for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
        b.append(sep);
        quote(b, String.valueOf(e.getKey()));
        b.append(':');
        write(b, e.getValue());
        sep = ",";
      }
      b.append(sep.equals("{") ? "{}" : "}");
    } else if (v instanceof Iterable) {
      String sep = "[";
      for (Object o : (Iterable<?>) v) {
        b.append(sep);
        write(b, o);
        sep = ",";
      }
      b.append(sep.equals("[") ? "[]" : "]");
    } else {
      quote(b, v.toString());
    }
  }

  private static void quote(StringBuilder b, String s) {
    b.append('"');
    for (char c : s.toCharArray()) {
      if (c == '"' || c == '\\') b.append('\\').append(c);
      else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
      else b.append(c);
    }
    b.append('"');
  }

  /** An object from alternating keys and values, in that order. */
  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
    return m;
  }
}
