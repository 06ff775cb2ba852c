/*
 * A mutable holder for the UIPanel that a layout strategy builds, so that safeFormLayout can
 * return it or return null.
 */
package com.talbero.framework.mobile.layout;

import javax.faces.component.UIPanel;

public class MobilePanel {

	private UIPanel _panel;

	public void setPanel(UIPanel inPanel) {
		_panel = inPanel;
	}

	public UIPanel getPanel() {
		return _panel;
	}


}
