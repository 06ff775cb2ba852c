package com.talbero.framework.dashboard.presentation.ui;

/**
 * A change of a dashboard gadget, told to its listeners. The type codes are: 0 gadget added (the
 * source is a map holding the controller and its value object), 1 gadget closed, 2 refresh failed,
 * 3 refresh recovered, 4 layout changed, 5 refreshed; for the others the source is the gadget
 * controller.
 */
public interface IGadgetEvent<T> {

  int GADGET_ADDED = 0;
  int GADGET_CLOSED = 1;
  int REFRESH_FAILED = 2;
  int REFRESH_RECOVERED = 3;
  int LAYOUT_CHANGED = 4;
  int REFRESHED = 5;

  T getSource();

  int getType();
}
