/*
 * Declares the toolkit side of a CarinaButton, linked back through setParentCarinaButton and
 * getParentCarinaButton, with its label, icon, state and listeners.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.form.ICarinaEnabler;
import com.talbero.framework.presentation.view.IconId;

/**
 * Toolkit side of a button.
 */
public interface IAdapterButton extends IAdapterComponent {

	void setParentCarinaButton(CarinaButton inParentCarinaButton);

	void removeEventListener(ICarinaEventListener inCarinaEventListener);

	boolean isEnabled();

	/**
	 * Enabled and inoperable are separate flags, each with its own setter and getter, and the
	 * ICarinaEnabler is held beside them.
	 */
	void setEnabled(boolean inEnabled);

	void setVisibility(boolean inVisible);

	void setButtonLabel(String inLabel);

	void setIcon(IconId inIconId);

	void addEventListener(ICarinaEventListener inCarinaEventListener);

	/**
	 * Registers listeners for the enter key apart from those of addEventListener.
	 */
	void addEnterKeyListener(ICarinaEventListener inCarinaEventListener);

	void setButtonName(String inName);

	void requestFocusOnButton();

	void setInoperable(boolean inInoperable);

	void setTheToolTipText(String inText);

	ICarinaEnabler getCarinaEnabler();

	void setCarinaEnabler(ICarinaEnabler inCarinaEnabler);

	void setTabindex(int inValue);

	void setCssClass(String inCssClass);

	CarinaButton getParentCarinaButton();

	String getButtonLabel();

	boolean isInoperable();
}
