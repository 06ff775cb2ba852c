/*
 * Draws one line of text centred in a Swing component that reports its parent's size, turned by a
 * stored angle in degrees. The outer class holds the text and angle set through its setters, and
 * the inner component reads them each time it paints. Text too wide for the width but short enough
 * for the height is drawn a quarter turn round instead, and text that fits neither is not drawn.
 */
package com.talbero.community.ulc.client.extension.canvas;

import com.solvozo.base.client.UIComponent;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class UICanvasText
    extends UIComponent
{

  // INSTANCE MEMBERS

  private String _text;
  private double _angle;  // in degrees


  // PUBLIC METHODS

  public Object createBasicObject(Object[] inArgs)
  {
    return new MyCanvasText();
  }

  public String getText()
  {
    return _text;
  }

  public double getAngle()
  {
    return _angle;
  }

  public void setText(String inText)
  {
    _text = inText;
  }

  /**
   * The Double is unboxed into the primitive field, so the argument must not be null.
   */
  public void setAngle(Double inAngle)
  {
    _angle = inAngle;
  }


  // INSTANCE CLASSES

  private class MyCanvasText
    extends JComponent
  {
    @Override
    public void paintComponent(Graphics inGraphics)
    {
      super.paintComponent(inGraphics);
      Graphics2D inG2D = (Graphics2D)inGraphics;

      // Save g2D's RenderingHints.
      RenderingHints savedHints = inG2D.getRenderingHints();
      // The hints are saved first so that this antialiasing change is undone after drawing and
      // does not carry over to later painting with the same Graphics.
      inG2D.setRenderingHint(
          RenderingHints.KEY_TEXT_ANTIALIASING,
          RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

      Rectangle2D frame = new Rectangle(0, 0, getWidth(), getHeight());
      FontMetrics fm = inG2D.getFontMetrics();
      Rectangle2D stringBounds = fm.getStringBounds(_text, inG2D);

      boolean doHorz = false;
      boolean doVert = false;
      
      // Horizontal placement wins whenever the text width fits the frame width. Only otherwise is
      // the height tried for the turned case: for a 40 by 150 frame and text 120 wide, the first
      // test fails and the second passes, so doVert is set.
      if (stringBounds.getWidth() <= frame.getWidth())
        doHorz = true;
      else if (stringBounds.getWidth() <= frame.getHeight())
        doVert = true;
        
      Double textAngle = _angle;
      if (doHorz || doVert)
      {
        rotateGraphics(inG2D, frame, textAngle.floatValue(), doHorz);
        // The baseline is the centre minus half the text height plus the ascent, which puts the
        // middle of the text box on the frame centre, and x centres the width the same way.
        // Rotation is about that same centre, so the text stays centred once turned.
        inG2D.drawString(_text, 
            (int)(frame.getCenterX() - stringBounds.getWidth()/2),
            (int)(frame.getCenterY() - stringBounds.getHeight()/2 + fm.getAscent())
        );
        // Applies the inverse rotation with the same angle and flag, returning the Graphics
        // transform to its state before rotateGraphics.
        unrotateGraphics(inG2D, frame, textAngle.floatValue(), doHorz);
      }

      // Restore g2D's old RenderingHints.
      inG2D.setRenderingHints(savedHints);
    }

    private void rotateGraphics(
        Graphics2D inGraphics, 
        Rectangle2D inFrame, 
        float inAngle,
        boolean inHorizontally)
    {
      // The stored angle is used only in the horizontal case; the vertical case ignores it and
      // turns by a fixed 90 degrees.
      if (inHorizontally)
        inGraphics.rotate(Math.toRadians(inAngle), 
            inFrame.getCenterX(), inFrame.getCenterY());
      else
        inGraphics.rotate(Math.PI/2.0, 
            inFrame.getCenterX(), inFrame.getCenterY());
    }

    private void unrotateGraphics(
        Graphics2D inGraphics, 
        Rectangle2D inFrame, 
        float inAngle,
        boolean inHorizontally)
    {
      if (inHorizontally)
        inGraphics.rotate(-Math.toRadians(inAngle), 
            inFrame.getCenterX(), inFrame.getCenterY());
      else
        inGraphics.rotate(-Math.PI/2.0, 
            inFrame.getCenterX(), inFrame.getCenterY());
    }

    /**
     * Position is reported as the origin and size as the parent's, so the frame built in
     * paintComponent covers the whole parent whatever bounds this component was given.
     */
    @Override
    public int getX()
    {
      return 0;
    }

    @Override
    public int getY()
    {
      return 0;
    }

    @Override
    public int getWidth()
    {
      if (getParent() != null)
        return getParent().getWidth();
      return super.getWidth();
    }

    @Override
    public int getHeight()
    {
      if (getParent() != null)
        return getParent().getHeight();
      return super.getHeight();
    }
  }
}
