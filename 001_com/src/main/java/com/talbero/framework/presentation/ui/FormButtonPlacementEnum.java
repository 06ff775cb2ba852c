package com.talbero.framework.presentation.ui;

/**
 * The pane of a form's button bar that holds a button.
 */
public enum FormButtonPlacementEnum {
	LEFT_PANE, RIGHT_PANE
}
