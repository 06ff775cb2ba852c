/*
 * Represents a clickable, fillable polygon as a container whose Swing panel is sized to the
 * polygon's bounding box and paints the shape. setArea takes the outline in parent coordinates,
 * keeps it for hit tests through intersects, and keeps a second copy shifted into the panel's own
 * coordinates for painting and for Swing's contains check. Child components are tracked in a list
 * beside the superclass so selection can be passed down to them. One shared mouse listener is
 * attached to the panel and to each added child and its descendants, so clicks inside fire the
 * polygon's click, double-click and right-click events.
 */
package com.talbero.community.ulc.client.extension.canvas;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIContainer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

public class UIPolygon
    extends UIContainer
    implements
      IUICanvasSelectable,
      IUICanvasContainer
{
  // INSTANCE MEMBERS

  private Polygon _areaInParentSpace;
  private Polygon _areaInLocalSpace;
  private Color _fillColor;
  private Color _borderColor;
  private boolean _transparent;
  private Color _selectedColor;
  private boolean _selectable;
  private boolean _selected;
  private MouseEventHandler _mouseEventHandler;
  /**
   * Created on the first add, so null means no child has been added yet; every reader treats null
   * as empty.
   */
  private List<UIComponent> _childComponents;

  /**
   * Width of the border stroke, also used as padding on each side of the panel so the stroke,
   * which straddles the outline, is not clipped.
   */
  private static final int STROKE_SIZE = 2;


  // PUBLIC METHODS

  public Object createBasicObject(Object[] inArgs)
  {
    MyPolygon myPoly = new MyPolygon();

    return myPoly;
  }

  @Override
  public void postInitializeState()
  {
    super.postInitializeState();
    // The panel must already exist here. The listener goes on the panel itself so clicks on the
    // polygon fire events; children receive it when they are added.
    getBasicContainer().setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
    addMouseHandler(getBasicContainer());
  }

  @Override
  protected void addComponent(UIComponent inComponent, Object inConstraints, int inIndex)
  {
    super.addComponent(inComponent, inConstraints, inIndex);

    if (_childComponents == null)
      _childComponents = new ArrayList<UIComponent>();
    _childComponents.add(inComponent);

    // Walks the child's whole Swing tree so that clicks on nested parts also reach the polygon's
    // handler.
    addMouseHandler(inComponent.getBasicComponent());
  }

  @Override
  protected void removeComponent(UIComponent inComponent)
  {
    super.removeComponent(inComponent);

    if (_childComponents != null)
      _childComponents.remove(inComponent);

    removeMouseHandler(inComponent.getBasicComponent());
  }

  /**
   * The isHandlingMouseEvent check keeps the same listener from being registered twice on a
   * component, which would fire each click event twice. Recursion then descends into the children
   * of JComponents; any other kind of component ends the walk.
   */
  private void addMouseHandler(Component inComponent)
  {
    if (!isHandlingMouseEvent(inComponent))
      inComponent.addMouseListener(getMouseEventHandler());

    if (!(inComponent instanceof JComponent))
      return;

    JComponent thisComponent = (JComponent)inComponent;
    for (Component child : thisComponent.getComponents())
    {
      if (!isHandlingMouseEvent(inComponent))
        child.addMouseListener(getMouseEventHandler());
      addMouseHandler(child);
    }
  }

  /**
   * Mirrors addMouseHandler, taking the shared listener off the component and each descendant.
   */
  private void removeMouseHandler(Component inComponent)
  {
    inComponent.removeMouseListener(getMouseEventHandler());

    if (!(inComponent instanceof JComponent))
      return;

    JComponent thisComponent = (JComponent)inComponent;
    for (Component child : thisComponent.getComponents())
    {
      child.removeMouseListener(getMouseEventHandler());
      removeMouseHandler(child);
    }
  }

  private boolean isHandlingMouseEvent(Component inComponent)
  {
    for (MouseListener listener : inComponent.getMouseListeners())
    {
      if (listener.equals(getMouseEventHandler()))
        return true;
    }

    return false;
  }

  /**
   * Created lazily and then reused, so add and remove pass the same instance and
   * removeMouseListener can find the one that was registered.
   */
  private MouseEventHandler getMouseEventHandler()
  {
    if (_mouseEventHandler != null)
      return _mouseEventHandler;

    _mouseEventHandler = new MouseEventHandler();

    return _mouseEventHandler;
  }

  public Color getFillColor()
  {
    return _fillColor;
  }

  public Color getBorderColor()
  {
    return _borderColor;
  }

  public boolean isTransparent()
  {
    return _transparent;
  }

  public Color getSelectedColor()
  {
    return _selectedColor;
  }

  /**
   * The map must hold both int arrays under "xCoords" and "yCoords"; the point count comes from
   * xCoords, so yCoords needs at least as many entries. Example: x {10,50,30} and y {20,20,60}
   * give bounds (10,20,40,40), panel bounds (8,18,44,44) and a local polygon at (2,2), (42,2),
   * (22,42).
   */
  public void setArea(Map<String, Object> inMap)
  {
    int[] xCoords = (int[])inMap.get("xCoords");
    int[] yCoords = (int[])inMap.get("yCoords");
    int nPoints   = xCoords.length;
    _areaInParentSpace = new Polygon(xCoords, yCoords, nPoints);

    // Move the top-level component (the component we're actually drawing) to
    // the area occupied by this poly.  We need to add a little padding to allow
    // room for drawing the polygon's strokable (drawn) border.
    Rectangle2D bounds = _areaInParentSpace.getBounds();
    int strokeMargin = STROKE_SIZE;
    getBasicContainer().setBounds(
        Double.valueOf(bounds.getX() - strokeMargin).intValue(), 
        Double.valueOf(bounds.getY() - strokeMargin).intValue(), 
        Double.valueOf(bounds.getWidth() + strokeMargin*2).intValue(), 
        Double.valueOf(bounds.getHeight() + strokeMargin*2).intValue());

    // Make _areaInLocalSpace a duplicate of _areaInParentSpace, and move it to the top-left corner.
    _areaInLocalSpace =
       new Polygon(_areaInParentSpace.xpoints, _areaInParentSpace.ypoints,
        _areaInParentSpace.npoints);
    // Shifting by the negated bounds corner plus the margin puts the bounding box's top-left at
    // (STROKE_SIZE, STROKE_SIZE) in panel coordinates, matching the padding added to the panel
    // bounds.
    _areaInLocalSpace.translate(
        Double.valueOf(-bounds.getX() + strokeMargin).intValue(), 
        Double.valueOf(-bounds.getY() + strokeMargin).intValue());
  }

  public void setFillColor(Color inFillColor)
  {
    _fillColor = inFillColor;
  }

  public void setBorderColor(Color inBorderColor)
  {
    _borderColor = inBorderColor;
  }

  public void setTransparent(boolean inTransparent)
  {
    _transparent = inTransparent;
  }

  public void setSelectedColor(Color inSelectedColor)
  {
    _selectedColor = inSelectedColor;
  }

  public boolean intersects(int inX, int inY)
  {
    // The point is in the parent's polygon space, which is the same as the wrapped container's space,
    // so we can do a simple boolean.
    return _areaInParentSpace.contains(inX, inY);
  }

  public boolean intersects(Rectangle2D inRect)
  {
    // The rectangle is in the parent's space, which is the same as the wrapped container's space,
    // so we can do a simple boolean.
    return _areaInParentSpace.intersects(inRect);
  }

  public boolean isSelectable()
  {
    return _selectable;
  }

  public void setSelectable(boolean inValue)
  {
    _selectable = inValue;
  }

  /**
   * Only children that implement IUICanvasSelectable and report themselves selectable take on the
   * new state; the rest keep their own.
   */
  public void setSelected(boolean inValue)
  {
    _selected = inValue;

    if (_childComponents == null)
      return;

    for (UIComponent component : _childComponents)
    {
      if (!(component instanceof IUICanvasSelectable))
        continue;
      IUICanvasSelectable selectable = (IUICanvasSelectable)component;
      if (selectable.isSelectable())
        selectable.setSelected(inValue);
    }
  }

  public boolean isSelected()
  {
    return _selected;
  }

  /**
   * Returns a fresh list, so callers cannot change the tracked children through it.
   */
  public List<UIComponent> getChildren()
  {
    if (_childComponents == null)
      return new ArrayList<UIComponent>(0);

    return new ArrayList<UIComponent>(_childComponents);
  }

  public void addChildren(List<UIComponent> inNewChildren)
  {
    for (UIComponent component : inNewChildren)
    {
      addComponent(component, null, 0);
    }
  }

  public void removeChildren()
  {
    if (_childComponents == null)
      return;

    // Iterates over a snapshot because removeComponent removes from _childComponents, and removing
    // from the list being walked would throw ConcurrentModificationException.
    List<UIComponent> children = new ArrayList<UIComponent>(_childComponents);

    for (UIComponent component : children)
    {
      removeComponent(component);
    }
  }

  /**
   * True both when no child was ever added and when all have since been removed.
   */
  public boolean isEmpty()
  {
    if (_childComponents != null)
      return _childComponents.isEmpty();

    return true;
  }


  // INSTANCE CLASSES

  private class MyPolygon
      extends BasicPanel
  {
    private MyPolygon()
    {
      super(UIPolygon.this);
    }

    public void paintComponent(Graphics inGraphics)
    {
      // A transparent polygon paints nothing, neither border nor fill, although its contains
      // method still limits hit testing to the shape.
      if (isTransparent())
        return;

      Graphics2D inG2D = (Graphics2D)inGraphics;

      // Save g2D's old color.
      Color saveColor = inG2D.getColor();
      // Save g2D's RenderingHints.
      RenderingHints savedHints = inG2D.getRenderingHints();
      // Save Graphics' stroke
      Stroke saveStroke = inG2D.getStroke();

      // Make the g2D smooth.
      inG2D.setRenderingHint(
          RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
      inG2D.setRenderingHint(
          RenderingHints.KEY_FRACTIONALMETRICS,
          RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      inG2D.setRenderingHint(
          RenderingHints.KEY_STROKE_CONTROL,
          RenderingHints.VALUE_STROKE_PURE);

      // Stroke the boundary with custom stroke
      inG2D.setStroke(new BasicStroke(STROKE_SIZE));

      // Draw the boundary, using the border colour.
      inG2D.setColor(_borderColor);
      // The outline is stroked before filling, so the fill covers the inner half of the stroke and
      // only the outer part of the border stays visible.
      inG2D.draw(_areaInLocalSpace);

      // Selected polygons use the selected colour, others the fill colour.
      if (isSelected())
        inG2D.setColor(_selectedColor);
      else
        inG2D.setColor(_fillColor);

      // Fill in the polygon.
      inG2D.fill(_areaInLocalSpace);

      // Restore g2D's old color.
      inG2D.setColor(saveColor);
      // Restore g2D's old RenderingHints.
      inG2D.setRenderingHints(savedHints);
      // Restore stroke
      inG2D.setStroke(saveStroke);
    }

    /**
     * Swing uses contains to decide which component a mouse point hits, so clicks in the panel's
     * corners outside the polygon are not delivered here. The point arrives in panel coordinates,
     * which is why the local polygon is tested.
     */
    public boolean contains(int inX, int inY)
    {
      return _areaInLocalSpace.contains(inX, inY);
    }
  }

  private class MouseEventHandler
    extends MouseInputAdapter
  {
    @Override
    public void mouseClicked(MouseEvent inEvent)
    {
      // Left mouse button without any other modifiers.
      if (inEvent.getModifiers() == MouseEvent.BUTTON1_MASK)
      {
        // Is it a single click?
        if (inEvent.getClickCount() == 1)
        {
          Object[] args = new Object[]{};
          fireEventULC("UlcPolygonClick", "polygonClicked", args);
        }

        // Is it a multiple click?
        else if (inEvent.getClickCount() > 1)
        {
          Object[] args = new Object[]{};
          fireEventULC("UlcPolygonDoubleClick", "polygonDoubleClicked", args);
        }
      }

      // Is it a click on the right mouse button?
      else if (inEvent.getModifiers() == MouseEvent.BUTTON3_MASK)
      {
        Object[] args = new Object[]{};
        fireEventULC("UlcPolygonRightClick", "polygonRightClicked", args);
      }
    }
  }
}
