package com.talbero.framework.presentation.ui;

/**
 * Toolkit side of the label of a widget.
 */
public interface IAdapterWidgetLabel {

	void setForeground(String inForeGround);

	void setText(String inString);

	boolean setVisible(boolean inVisible);

	void setTheToolTipText(String inText);

	String getText();
}
