package com.talbero.framework.presentation.charting;

import java.io.Serializable;

/**
 * Dimension is a simple class model comprised with a width and a height.
 *
 */
public class Dimension implements Serializable
{
  public Dimension(int inWidth, int inHeight)
  {
    _width = inWidth;
    _height = inHeight;
  }

  /**
   * Get the width of this dimension.
   *
   * @return the width of this dimension.
   */
  public int getWidth()
  {
    return _width;
  }

  /**
   * Set the width of this dimension.
   *
   * @param inWidth the width of this dimension.
   */
  public void setWidth(int inWidth)
  {
    _width = inWidth;
  }

  /**
   * Get the height of this dimension.
   *
   * @return the height of this dimension.
   */
  public int getHeight()
  {
    return _height;
  }

  /**
   * Set the height of this dimension.
   *
   * @param inHeight the height of this dimension.
   */
  public void setHeight(int inHeight)
  {
    _height = inHeight;
  }

  /* (non-Javadoc)
   * @see java.awt.Dimension#getSize()
   */
  public Dimension getSize()
  {
    // Returns a new copy, so changing it leaves this dimension as it is.
    return new Dimension(_width, _height);
  }

  /* (non-Javadoc)
   * @see java.awt.Dimension#setSize(java.awt.Dimension)
   */
  public void setSize(Dimension inDim)
  {
    // Integer sizes widen to double and pass through ceil unchanged.
    setSize(inDim.getWidth(), inDim.getHeight());
  }

  /**
   * Set the size of this object with rational numbers, rounding up the sizes to the closest integer greater than or
   * equal to the values passed in.
   *
   * @param inWidth     the intended smallest width of this dimension
   * @param inHeight    the intended smallest height of this dimension
   */
  public void setSize(double inWidth, double inHeight)
  {
    // Rounds up, so 10.2 becomes 11 and -1.5 becomes -1. Values beyond the int range saturate to
    // Integer.MAX_VALUE or Integer.MIN_VALUE in the cast.
    _width = (int) Math.ceil(inWidth);
    _height = (int) Math.ceil(inHeight);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object inObj)
  {
    // instanceof also matches subclasses of Dimension.
    if (inObj instanceof Dimension)
    {
      Dimension dim = (Dimension)inObj;
      return (_width == dim.getWidth()) && (_height == dim.getHeight());
    }
    return false;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    int sum = _width + _height;
    // Pairs width and height into one number so that swapped sizes hash differently. Example: 2 by
    // 3 gives sum 5, then 5 * 6 / 2 + 2 = 17, while 3 by 2 gives 18. Large sizes overflow and
    // wrap, which still keeps hashCode consistent with equals.
    return sum * (sum + 1) / 2 + _width;
  }

  private int _width;
  private int _height;
}
