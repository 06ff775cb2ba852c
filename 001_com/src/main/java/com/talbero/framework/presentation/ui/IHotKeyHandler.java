package com.talbero.framework.presentation.ui;

/**
 * Handles key combinations pressed with the control key.
 */
public interface IHotKeyHandler {

	void onCtrlKeyPressed(int inKeyCode);
}
