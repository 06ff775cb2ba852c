package com.talbero.framework.dashboard.presentation.ui;

/**
 * Told about changes of dashboard gadgets.
 */
public interface IGadgetEventListener {

  void gadgetChanged(IGadgetEvent inEvent);
}
