/*
 * Stacks panels vertically: the grid has one column, so each added panel's grid becomes a row of
 * its own.
 */
package com.talbero.framework.mobile.layout.multiplecolumns;

import com.talbero.framework.mobile.layout.MobilePanel;

import javax.faces.component.html.HtmlPanelGrid;

public class MobileVerticalLayoutPanel extends MobilePanel {

	public MobileVerticalLayoutPanel() {
		HtmlPanelGrid panel = new HtmlPanelGrid();
		panel.setColumns(1);
		setPanel(panel);
	}

	public void add(MobilePanel inPanel) {
		getPanel().getChildren().add(inPanel.getPanel());
	}
}
