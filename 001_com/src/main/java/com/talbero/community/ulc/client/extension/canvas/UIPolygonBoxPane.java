/*
 * Provides a box pane that can be selected on a canvas and shows its selection by swapping its
 * background for the selected colour. It always reports itself selectable and ignores
 * setSelectable. Both intersects methods return false, so point and rectangle tests never match
 * it, and its selected state changes only through setSelected.
 */
package com.talbero.community.ulc.client.extension.canvas;

import com.solvozo.base.client.UIBoxPane;
import com.solvozo.base.client.UIGridBagLayoutPane;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class UIPolygonBoxPane
  extends UIBoxPane 
  implements IUICanvasSelectable
{
  // INSTANCE MEMBERS

  private Color _selectedColor;
  private boolean _selected;

  // PUBLIC METHODS

  public Object createBasicObject(Object[] inArgs)
  {
    return new MyPolygonBoxPane();
  }

  public Color getSelectedColor()
  {
    return _selectedColor;
  }

  public void setSelectedColor(Color inSelectedColor)
  {
    _selectedColor = inSelectedColor;
  }

  public boolean isSelectable()
  {
    return true;
  }

  public void setSelectable(boolean inValue)
  {
    // Always selectable.
  }

  public void setSelected(boolean inValue)
  {
    _selected = inValue;

  }

  public boolean isSelected()
  {
    return _selected;
  }

  public boolean intersects(int inX, int inY)
  {
    return false;
  }

  public boolean intersects(Rectangle2D inRect)
  {
    return false;
  }


  // INNER CLASSES

  public class MyPolygonBoxPane
      extends UIGridBagLayoutPane.BasicGridBagLayoutPane
  {
    public MyPolygonBoxPane()
    {
      super(UIPolygonBoxPane.this);
    }

    /**
     * The colour is looked up on each call, so toggling selection changes the background the next
     * time Swing paints, without setting a new background.
     */
    @Override
    public Color getBackground()
    {
      if (isSelected())
        return _selectedColor;
      else
        return super.getBackground();
    }
  }
}
