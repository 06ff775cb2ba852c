/*
 * Server-side proxy for a client pane that animates one wrapped component. The content, start
 * delay and speed factor are sent to the client as state. The start, pause, resume and stop calls
 * are forwarded as client invocations.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCComponent;

public class ULCAnimatedContentPane extends ULCComponent {

  private final ULCComponent _content;

  private int _startDelay;

  private double _speedFactor;

  public ULCAnimatedContentPane(ULCComponent inContent) {
    _content = inContent;
    _startDelay = 0;
    _speedFactor = 1.0;
  }

  public void setStartDelay(int inStartDelay) {
    // Zero is accepted and -1 throws; the check runs before any state is stored or sent.
    if (inStartDelay < 0) {
      throw new IllegalArgumentException("Start delay must be >= 0");
    }
    _startDelay = setStateUI("startDelay", _startDelay, inStartDelay);
  }

  public void setSpeedFactor(double inSpeedFactor) {
    // Zero or a negative value throws, so 0.5 passes and 0 does not.
    if (inSpeedFactor <= 0d) {
      throw new IllegalArgumentException("Speed factor must be > 0");
    }
    _speedFactor = setStateUI("speedFactor", _speedFactor, inSpeedFactor);
  }

  public void startAnimation() {
    invokeUI("startAnimation");
  }

  public void pauseAnimation() {
    invokeUI("pauseAnimation");
  }

  public void resumeAnimation() {
    invokeUI("resumeAnimation");
  }

  public void stopAnimation() {
    invokeUI("stopAnimation");
  }

  @Override
  protected void uploadStateUI() {
    super.uploadStateUI();
    setStateUI("content", null, _content);
    // The second arguments are the same defaults the constructor assigns, 0 and 1.0.
    setStateUI("startDelay", 0, _startDelay);
    setStateUI("speedFactor", 1.0, _speedFactor);
  }

  protected String getPropertyPrefix() {
    return "Panel";
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIAnimatedContentPane";
  }
}
