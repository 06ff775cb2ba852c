/*
 * An immutable width and height pair with a fixed 16-byte binary form, written and read as width
 * then height. equals and hashCode go through Double.compare, so NaN equals NaN and 0.0 differs
 * from -0.0. Nothing limits the values to non-negative.
 */
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Size implements Serializable {
  public Size() {
    this._width = 0.0d;
    this._height = 0.0d;
  }

  public Size(double inWidth, double inHeight) {
    this._width = inWidth;
    this._height = inHeight;
  }

  public Size(@NotNull final DataInput inStream) throws IOException {
    this(inStream.readDouble(), inStream.readDouble());
  }

  /**
   * %f prints six decimals using the default locale, so width 1.5 and height 2 give
   * "{1.500000,2.000000}". In locales with a decimal comma, the separator changes.
   */
  public String toString() {
    return (String.format("{%f,%f}", _width, _height));
  }

  public void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeDouble(this._width);
    inOutputStream.writeDouble(this._height);
  }

  /**
   * Two eight-byte doubles. Rect's 32-byte length counts these 16.
   */
  public int getBinaryLength() {
    return (16);
  }

  public double getWidth() {
    return _width;
  }

  public double getHeight() {
    return _height;
  }

  public boolean equals(@Nullable final Object inObj) {
    if (this == inObj) return true;
    if (inObj == null || getClass() != inObj.getClass()) return false;

    final Size size = (Size) inObj;
    return Double.compare(size._width, _width) == 0 && Double.compare(size._height, _height) == 0;
  }

  public int hashCode() {
    long temp;
    int result;
    // Positive zero maps to 0L, while -0.0 hashes through its bits, matching how equals tells them
    // apart.
    temp = Double.compare(_width, 0.0d) != 0 ? Double.doubleToLongBits(_width) : 0L;
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.compare(_height, 0.0d) != 0 ? Double.doubleToLongBits(_height) : 0L;
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  //
  // Members
  //
  private final double _width;
  private final double _height;
}
