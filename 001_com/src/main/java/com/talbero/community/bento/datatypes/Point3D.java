/*
 * Holds a point of three doubles and moves it to and from a binary stream. Only x and y can be set
 * after construction; z is fixed once built. The stream constructor reads x, y, z in the order
 * writeDataToStream writes them, 24 bytes in all, so the two must change together. Equality and
 * hashCode work from the same three coordinates, so they agree.
 */
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Three doubles, serialised as x, y then z at 8 bytes each.
 */
public class Point3D implements Serializable {

  public Point3D() {
    this(0.0d, 0.0d, 0.0d);
  }

  public Point3D(double inX, double inY, double inZ) {
    _x = inX;
    _y = inY;
    _z = inZ;
  }

  /**
   * Reads x, y then z, the order writeDataToStream writes them.
   */
  public Point3D(@NotNull final DataInput inStream) throws IOException {
    // Java evaluates arguments left to right, so the three reads come off the stream as x, y, then
    // z.
    this(inStream.readDouble(), inStream.readDouble(), inStream.readDouble());
  }

  public String toString() {
    return "{" + _x + ',' + _y + ',' + _z + '}';
  }

  public void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeDouble(_x);
    inOutputStream.writeDouble(_y);
    inOutputStream.writeDouble(_z);
  }

  /**
   * Three 8-byte doubles.
   */
  public int getBinaryLength() {
    return 24;
  }

  public double getX() {
    return _x;
  }

  public double getY() {
    return _y;
  }

  public void setX(double inX) {
    _x = inX;
  }

  public void setY(double inY) {
    _y = inY;
  }

  public double getZ() {
    return _z;
  }

  public boolean equals(@Nullable final Object inObj) {
    if (this == inObj) return true;
    if (inObj == null || getClass() != inObj.getClass()) return false;
    final Point3D point = (Point3D) inObj;
    // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which == would not.
    return Double.compare(point._x, _x) == 0 && Double.compare(point._y, _y) == 0 && Double.compare(point._z, _z) == 0;
  }

  public int hashCode() {
    long bits = Double.doubleToLongBits(_x);
    // Folds the high 32 bits of each coordinate into the low 32, as Double.hashCode does, then
    // mixes the three with the factor 31.
    int result = (int) (bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(_y);
    result = 31 * result + (int) (bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(_z);
    return 31 * result + (int) (bits ^ (bits >>> 32));
  }

  private double _x;
  private double _y;
  private final double _z;
}
