/*
 * An immutable 2-D point of two doubles with a fixed 16-byte binary form. The stream constructor
 * reads x then y, the order writeDataToStream writes, so a written point reads back equal. equals
 * and hashCode go through Double.compare, so NaN equals NaN while 0.0 and -0.0 are different
 * points.
 */
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Point implements Serializable {
  public Point() {
    this._x = 0.0d;
    this._y = 0.0d;
  }

  public Point(double inX, double inY) {
    this._x = inX;
    this._y = inY;
  }

  /**
   * Left-to-right argument evaluation makes the first double read x and the second y.
   */
  public Point(@NotNull final DataInput inStream) throws IOException {
    this(inStream.readDouble(), inStream.readDouble());
  }

  public String toString() {
    final StringBuilder b = new StringBuilder();
    b.append('{');
    b.append(_x);
    b.append(',');
    b.append(_y);
    b.append('}');
    return (b.toString());
  }

  public void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeDouble(this._x);
    inOutputStream.writeDouble(this._y);
  }

  /**
   * Two eight-byte doubles, 8 + 8.
   */
  public int getBinaryLength() {
    return (16);
  }

  public double getX() {
    return _x;
  }

  public double getY() {
    return _y;
  }

  public boolean equals(@Nullable final Object inObj) {
    if (this == inObj) return true;
    if (inObj == null || getClass() != inObj.getClass()) return false;

    final Point point = (Point) inObj;
    return Double.compare(point._x, _x) == 0 && Double.compare(point._y, _y) == 0;
  }

  public int hashCode() {
    long temp;
    int result;
    // Positive zero maps to 0L directly. Under Double.compare, -0.0 differs from 0.0, so it hashes
    // through its bits, consistent with equals.
    temp = Double.compare(_x, 0.0d) != 0 ? Double.doubleToLongBits(_x) : 0L;
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.compare(_y, 0.0d) != 0 ? Double.doubleToLongBits(_y) : 0L;
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  //
  // Members
  //
  private final double _x;
  private final double _y;
}
