/*
 * Declares the toolkit side of an ICarinaWidget, linked back through setParentCarinaWidget and
 * getParentCarinaWidget, and mirroring many of its methods such as setValue, validate and
 * getUiValue.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;

/**
 * Toolkit side of a form widget.
 */
public interface IAdapterWidget {

	ICarinaWidget getParentCarinaWidget();

	boolean requestFocus();

	void setEnabled(boolean inEnable);

	void setRequired(boolean inRequired);

	/**
	 * Returns the value converted from what the widget holds; conversion may fail with a
	 * BizViolation, while getUiValue returns a String without declaring one.
	 */
	Object getConvertedValue() throws BizViolation;

	void addFormValueListener(ICarinaFormValueListener inListener);

	void removeFormValueListener(ICarinaFormValueListener inListener);

	void handleEvent(String inEventName);

	void addEventListener(ICarinaEventListener inCarinaEventListener);

	void removeEventListener(ICarinaEventListener inCarinaEventListener);

	void addChangeEnablerFunctionality();

	void setTheToolTipText(String inText);

	void setValue(Object inValue, boolean inSuppressNotification);

	boolean isEnabled();

	void validate() throws BizViolation;

	String getUiValue();

	void addEnterKeyListener(ICarinaEventListener inListener);

	/**
	 * Unlike ICarinaWidget.setVisible, returns a boolean.
	 */
	boolean setVisible(boolean inVisible);

	void setCssClass(String inCssClass);

	void dispose();

	void setParentCarinaWidget(ICarinaWidget inCarinaWidget);
}
