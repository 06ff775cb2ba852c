/*
 * Box pane that keeps an ordered list of gradient definitions and sends each one to the client as
 * composite state under one key. addGradient validates its arguments, stores a GradientInfo and
 * sends the same five values at once. uploadStateUI replays every stored gradient in the order it
 * was added. Nothing here removes a gradient once it has been added.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.util.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ULCGradientBackgroundPane extends ULCBoxPane {

  public ULCGradientBackgroundPane() {
    super();
    initialize();
  }

  public ULCGradientBackgroundPane(int inColumns, int inRows) {
    super(inColumns, inRows);
    initialize();
  }

  public ULCGradientBackgroundPane(int inColumns, int inRows, int inHorizontalGap, int inVerticalGap) {
    super(inColumns, inRows, inHorizontalGap, inVerticalGap);
    initialize();
  }

  private void initialize() {
    _gradientInfoList = new ArrayList();
  }

  public void addGradient(Color inStartColor, Color inEndColor, float inStartLocation, float inEndLocation, int inOrientation) {
    // Taken together, the checks ensure 0 <= start <= end <= 1. For example, 0.2f to 0.8f passes,
    // while 0.8f to 0.2f or -0.1f to 0.5f throws. A negative end is caught by the start > end
    // check.
    if (inStartColor == null) {
      throw new IllegalArgumentException("Illegal start color: " + inStartColor);
    }
    if (inEndColor == null) {
      throw new IllegalArgumentException("Illegal end color: " + inEndColor);
    }
    if (inStartLocation < 0) {
      throw new IllegalArgumentException("Illegal start location: " + inStartLocation);
    }
    if (inEndLocation > 1) {
      throw new IllegalArgumentException("Illegal end location: " + inEndLocation);
    }
    if (inStartLocation > inEndLocation) {
      throw new IllegalArgumentException("Illegal start / end location settings: " + inStartLocation + " > " + inEndLocation);
    }
    // Only VERTICAL (0) and HORIZONTAL (1) are accepted.
    if (inOrientation != VERTICAL && inOrientation != HORIZONTAL) {
      throw new IllegalArgumentException("Illegal orientation: " + inOrientation);
    }
    // The list entry lets uploadStateUI send this gradient again later, while the composite state
    // sends it now, with the floats and the int autoboxed into the array.
    _gradientInfoList.add(new GradientInfo(inStartColor, inEndColor, inStartLocation, inEndLocation, inOrientation));
    addCompositeStateUI(STATE_GRADIENT, new Object[]{inStartColor, inEndColor, inStartLocation, inEndLocation, inOrientation});
  }

  protected void uploadStateUI() {
    super.uploadStateUI();
    // Each entry is sent as the same five-element array that addGradient builds, in the order the
    // gradients were added.
    for (Iterator i = _gradientInfoList.iterator(); i.hasNext();) {
      final GradientInfo gradientInfo = (GradientInfo) i.next();
      Color startColor = gradientInfo.getStartColor();
      Color endColor = gradientInfo.getEndColor();
      float startLocation = gradientInfo.getStartLocation();
      float endLocation = gradientInfo.getEndLocation();
      int orientation = gradientInfo.getOrientation();
      addCompositeStateUI(STATE_GRADIENT, new Object[]{startColor, endColor, startLocation, endLocation, orientation});
    }
  }

  protected String getPropertyPrefix() {
    return "Panel";
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIGradientBackgroundPane";
  }

  //--- Constants

  private static final String STATE_GRADIENT = "gradient";
  public static final int VERTICAL = 0;
  public static final int HORIZONTAL = 1;

  //--- Members

  private List _gradientInfoList;


  /**
   * Immutable holder for one validated gradient, with final fields set only in the constructor.
   */
  private static class GradientInfo {
    private final Color _startColor;
    private final Color _endColor;
    private final float _startLocation;
    private final float _endLocation;
    private final int _orientation;

    private GradientInfo(Color inStartColor, Color inEndColor, float inStartLocation, float inEndLocation, int inOrientation) {
      _startColor = inStartColor;
      _endColor = inEndColor;
      _startLocation = inStartLocation;
      _endLocation = inEndLocation;
      _orientation = inOrientation;
    }

    public Color getStartColor() {
      return _startColor;
    }

    public Color getEndColor() {
      return _endColor;
    }

    public float getStartLocation() {
      return _startLocation;
    }

    public float getEndLocation() {
      return _endLocation;
    }

    public int getOrientation() {
      return _orientation;
    }
  }
}
