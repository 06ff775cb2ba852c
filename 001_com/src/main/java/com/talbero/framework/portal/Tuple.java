/*
 * Holds two values with value-based equality that also treats byte arrays by content. equals,
 * hashCode, toString and the compound key all look inside byte[] elements instead of using array
 * identity. That makes a tuple holding a byte[] usable as a map key. Either position may be null.
 */
package com.talbero.framework.portal;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An immutable pair of values.
 */
public final class Tuple<A, B> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final A _first;
  private final B _second;

  private Tuple(A inFirst, B inSecond) {
    _first = inFirst;
    _second = inSecond;
  }

  public static <A, B> Tuple<A, B> create(A inFirst, B inSecond) {
    return new Tuple<A, B>(inFirst, inSecond);
  }

  public A getFirst() {
    return _first;
  }

  public B getSecond() {
    return _second;
  }

  /**
   * The two values as one key, "first:second".
   */
  public String asCompoundKeyString() {
    return valueString(_first) + ":" + valueString(_second);
  }

  private static String valueString(Object inValue) {
    // Byte arrays print their contents, so {1, 2} becomes "[1, 2]"; null becomes "null", so (null,
    // 5) keys as "null:5".
    return inValue instanceof byte[] ? Arrays.toString((byte[]) inValue) : String.valueOf(inValue);
  }

  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    if (!(inOther instanceof Tuple)) {
      return false;
    }
    Tuple that = (Tuple) inOther;
    return equal(_first, that._first) && equal(_second, that._second);
  }

  private static boolean equal(Object inA, Object inB) {
    // Applies only when both sides are byte arrays; a byte[] against any other type falls through
    // to equals, which is identity for arrays.
    if (inA instanceof byte[] && inB instanceof byte[]) {
      return Arrays.equals((byte[]) inA, (byte[]) inB);
    }
    return inA == null ? inB == null : inA.equals(inB);
  }

  public int hashCode() {
    // Mirrors equal: byte arrays hash by content and null hashes as 0, keeping hashCode consistent
    // with equals.
    int first = _first instanceof byte[] ? Arrays.hashCode((byte[]) _first) : _first == null ? 0 : _first.hashCode();
    int second = _second instanceof byte[] ? Arrays.hashCode((byte[]) _second) : _second == null ? 0 : _second.hashCode();
    return first * 31 + second;
  }

  public String toString() {
    return "(" + valueString(_first) + ", " + valueString(_second) + ")";
  }
}
