/*
 * Declares an enabler holding a list of target components and one enabled state, set and read as a
 * boolean.
 */
package com.talbero.framework.presentation.ui.form;

import com.talbero.framework.presentation.ui.ICarinaComponent;

import java.util.List;

/**
 * Enables or disables its target components together.
 */
public interface ICarinaEnabler {

	void setEnabledState(boolean inEnable);

	boolean isEnabledState();

	void addTarget(ICarinaComponent inCarinaComponent);

	void removeTarget(ICarinaComponent inCarinaComponent);

	List<ICarinaComponent> getTargetList();
}
