/*
 * An axis-aligned rectangle made of a left-top Point and a Size, with the right and bottom edges
 * computed from them rather than stored. Its binary form is the Point's 16 bytes followed by the
 * Size's 16, and the stream constructor reads them in that order, so a written rectangle reads
 * back equal. equals and hashCode delegate to the two parts.
 */
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Rect implements Serializable {

  public Rect() {
    this._leftTop = new Point();
    this._size = new Size();
  }

  /**
   * Keeps the given instances as they are. Point and Size have only final fields, so neither can
   * change underneath the rectangle.
   */
  public Rect(@NotNull final Point inLeftTop, @NotNull final Size inSize) {
    this._leftTop = inLeftTop;
    this._size = inSize;
  }

  public Rect(@NotNull final DataInput inStream) throws IOException {
    // The Point is built first and reads x and y, then the Size reads width and height.
    this(new Point(inStream), new Size(inStream));
  }

  /**
   * Gives "{x,y:width*height}", e.g. "{1.0,2.0:3.0*4.0}" for left-top (1, 2) and size 3 by 4.
   */
  public String toString() {
    final StringBuilder b = new StringBuilder();
    b.append('{');
    b.append(_leftTop.getX());
    b.append(',');
    b.append(_leftTop.getY());
    b.append(':');
    b.append(_size.getWidth());
    b.append('*');
    b.append(_size.getHeight());
    b.append('}');
    return (b.toString());
  }

  public void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    this._leftTop.writeDataToStream(inOutputStream);
    this._size.writeDataToStream(inOutputStream);
  }

  /**
   * The sum of the Point's 16 bytes and the Size's 16.
   */
  public int getBinaryLength() {
    return (32);
  }

  @NotNull public Point getLeftTop() {
    return _leftTop;
  }

  @NotNull public Size getSize() {
    return _size;
  }

  public double getLeft() {
    return _leftTop.getX();
  }

  public double getTop() {
    return _leftTop.getY();
  }

  /**
   * Left plus width: left 2.0 with width 3.0 gives 5.0. A negative width puts this edge left of
   * getLeft.
   */
  public double getRight() {
    return _leftTop.getX() + _size.getWidth();
  }

  public double getBottom() {
    return _leftTop.getY() + _size.getHeight();
  }

  public double getWidth() {
    return _size.getWidth();
  }

  public double getHeight() {
    return _size.getHeight();
  }

  public boolean equals(@Nullable final Object inObj) {
    if (this == inObj) return true;
    if (inObj == null || getClass() != inObj.getClass()) return false;

    final Rect rect = (Rect) inObj;

    // Each part is compared by its own equals, which uses Double.compare on both coordinates.
    if (_leftTop != null ? !_leftTop.equals(rect._leftTop) : rect._leftTop != null) return false;
    return _size != null ? _size.equals(rect._size) : rect._size == null;
  }

  public int hashCode() {
    int result = _leftTop != null ? _leftTop.hashCode() : 0;
    result = 31 * result + (_size != null ? _size.hashCode() : 0);
    return result;
  }

  //
  // Members
  //
  private final Point _leftTop;
  private final Size _size;
}
