package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.util.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Server-side proxy of the client animator; the added components are handed to the client for animation.
 *
 *
 * @see com.talbero.framework.ulc.client.extension.UIAnimator
 */
public class ULCAnimator extends ULCProxy {
  private final List _components = new ArrayList();
  private Color _backgroundColor;
  private int _interval;

  public ULCAnimator() {
    // These initial values must match the defaults given in uploadStateUI.
    _backgroundColor = Color.yellow;
    _interval = 1000;
  }

  @Override
  protected void uploadStateUI() {
    super.uploadStateUI();
    setStateUI("backgroundColor", Color.yellow, _backgroundColor);
    setStateUI("interval", 1000, _interval);
  }

  public void add(ULCComponent inComponent) {
    // the proxy is uploaded and kept from server-side garbage collection once components are added
    upload();
    markUncollectable();
    // Each component is sent to the client only once; adding it again does nothing.
    if (!_components.contains(inComponent)) {
      _components.add(inComponent);
      invokeUI("add", new Object[]{inComponent});
    }
  }

  public void remove(ULCComponent inComponent) {
    // Only components added earlier cause a remove call to the client.
    if (_components.contains(inComponent)) {
      _components.remove(inComponent);
      invokeUI("remove", new Object[]{inComponent});
    }
  }

  public Color getBackgroundColor() {
    return _backgroundColor;
  }

  public void setBackgroundColor(Color inBackgroundColor) {
    // Cast needed because this setStateUI overload returns Object.
    _backgroundColor = (Color) setStateUI("backgroundColor", _backgroundColor, inBackgroundColor);
  }

  public int getInterval() {
    return _interval;
  }

  /**
   * <p>Changes the interval passed to the client animator.</p>
   *
   * @param inInterval the desired value.
   */
  public void setInterval(int inInterval) {
    _interval = setStateUI("interval", _interval, inInterval);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIAnimator";
  }
}
